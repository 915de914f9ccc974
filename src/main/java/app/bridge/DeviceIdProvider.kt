/*
 * Gives ANDROID_ID. When that is null or empty, it gives a random UUID with its four dashes
 * dropped, 32 hex characters, new on every call.
 */
package app.bridge

import android.content.Context
import android.provider.Settings
import java.util.UUID

object DeviceIdProvider {
    /** The platform's ANDROID_ID when it has one, otherwise a new random id. */
    fun read(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return if (androidId.isNullOrEmpty()) UUID.randomUUID().toString().replace("-", "") else androidId
    }
}
