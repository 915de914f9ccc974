/*
 * Stores the device id and binds identifiers through the user API. Each bind catches and logs its
 * own failure, so an error there does not reach the caller.
 */
package unnamed

import android.util.Log
import storage.AppStorage
import app.user.api.AppIdentity
import app.user.api.UserApi
import storage.Identifiers

suspend fun storeDeviceId() {
    // A null device id is stored as an empty string.
    AppStorage.secureStore.putValue("device_id", AppIdentity.deviceId ?: "")
}

suspend fun bindAfIdSync() {
    try {
        val afId = AppIdentity.storedAfId
        val gaid = Identifiers.values["Gaid"] as String? ?: ""
        UserApi.bindAfid(afId, gaid)
    } catch (e: Exception) {
        e.printStackTrace()
        Log.d("loginSuccess", "failed to bind AfId " + e.message)
    }
}

suspend fun bindFcmTokenSync() {
    try {
        var fcmToken: String? = AppIdentity.fcmToken
        // Falls back from the in-memory token to the stored fcm_token, and then to an empty
        // string.
        if (fcmToken == null) {
            val dataStore = AppStorage.store
            fcmToken = dataStore.readString("fcm_token")
            fcmToken = fcmToken ?: ""
        }
        UserApi.bindFcmToken(fcmToken)
    } catch (e: Exception) {
        e.printStackTrace()
        Log.d("loginSuccess", "failed to bind FCM token " + e.message)
    }
}

suspend fun awaitConfig() {
    AppConfig.load()
}

suspend fun isPositive(count: Int): Boolean {
    return count > 0
}
