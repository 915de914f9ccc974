/*
 * Runs the identifier sync as a suspend function of a CoroutineScope, which StartupWork starts
 * with scope.async and never awaits. The four calls run one after another, so a throw in any of
 * them skips the rest.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.awaitConfig
import unnamed.bindAfIdSync
import unnamed.bindFcmTokenSync
import unnamed.storeDeviceId

/**
 * The start's identifier sync (kind 4): stores the device id, waits for the domain config so the
 * API has a host, then binds the AF id and the FCM token. arity is the decompiled lambda's, which
 * StartupWork passes; nothing here needs it.
 */
class IdentifierSyncCoroutine(arity: Int, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than 4 returns at once and does nothing.
        when (kind) {
            // On the IO dispatcher: the domain search holds AppConfig's lock across its network calls,
            // which must not wait on the main thread to resume.
            4 -> withContext(Dispatchers.IO) {
                storeDeviceId()
                awaitConfig()
                bindAfIdSync()
                bindFcmTokenSync()
            }
        }
    }
}
