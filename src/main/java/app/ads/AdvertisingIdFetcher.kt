package app.ads

import android.app.Application
import storage.Identifiers
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdFetcher(private val owner: StartupViewModel) {

    /**
     * Returns null when ad tracking is limited or the lookup throws, leaving Gaid unwritten;
     * otherwise a null id is stored as an empty string.
     */
    suspend operator fun invoke(): String? {
        var code: String? = null
        try {
            val context = owner.getApplication<Application>()
            val client = AdvertisingIdClient.getAdvertisingIdInfo(context)
            if (!client.isLimitAdTrackingEnabled) {
                Identifiers.values["Gaid"] = client.id ?: ""
                code = client.id
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return code
    }

}
