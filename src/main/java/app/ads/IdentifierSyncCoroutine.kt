package app.ads

import kotlinx.coroutines.CoroutineScope
import unnamed.awaitConfig
import unnamed.bindAfIdSync
import unnamed.bindFcmTokenSync
import unnamed.storeDeviceId

/**
 * The start's identifier sync (kind 4): stores the device id, waits for the domain config so the
 * API has a host, then binds the AF id and the FCM token.
 */
class IdentifierSyncCoroutine(arity: Int, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> {
                storeDeviceId()
                awaitConfig()
                bindAfIdSync()
                bindFcmTokenSync()
            }
            else -> throw IllegalArgumentException("IdentifierSyncCoroutine kind $kind")
        }
    }
}
