package app.user.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import storage.AppStorage

object AppIdentity {
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    var afId: String? = null
    /**
     * Only a null afId falls back to storage; empty is returned.
     */
    val storedAfId: String
        get() = afId ?: AppStorage.store.readString("af_id") ?: ""

    var deviceId: String? = null
    val storedDeviceId: String
        get() {
            val id = deviceId ?: AppStorage.secureStore.readString("device_id")
            // Null or empty gives ""; "abc" gives "SAMPLE_DEVICE_abc".
            return if (id.isNullOrEmpty()) "" else "SAMPLE_DEVICE_$id"
        }

    var spareString: String? = null

    /** Set when Firebase reports a token in this run; null sends readers to the stored fcm_token. */
    var fcmToken: String? = null

}
