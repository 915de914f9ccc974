/*
 * Asks AdvertisingIdClient for the device advertising ID and, only when limited ad tracking is
 * off, records it in Identifiers.values and returns it; any other outcome returns null.
 */
package app.ads

import android.app.Application
import storage.Identifiers
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdFetcher(private val owner: StartupViewModel) {

    suspend operator fun invoke(): String? {
        var advertisingId: String? = null
        try {
            val context = owner.getApplication<Application>()
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            if (!info.isLimitAdTrackingEnabled) {
                // A null ID is stored as an empty string, while null is still returned.
                Identifiers.values["Gaid"] = info.id ?: ""
                advertisingId = info.id
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return advertisingId
    }

}
