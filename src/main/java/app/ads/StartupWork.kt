/*
 * Runs the start tasks in the caller's scope. Tasks 2 and 3 and the identifier sync start
 * together, tasks 0 and 1 start once task 2 is done, and the call returns after task 3's result is
 * applied. Tasks 0 and 1 and the sync may still be running when it returns.
 */
package app.ads

import android.app.Application
import app.bridge.DeviceIdProvider
import app.user.api.AppIdentity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class StartupWork(private val application: Application, private val owner: StartupViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Read before the id is filled in below, so this records whether the id was empty on
        // entry.
        val isFirstLaunch = AppIdentity.deviceId.isNullOrEmpty()

        // Fills the id only when no stored id and no earlier assignment supplied one.
        if (AppIdentity.deviceId.isNullOrEmpty()) AppIdentity.deviceId = DeviceIdProvider.read(application)

        // Start the startup tasks in parallel
        val advertisingIdJob = scope.async { StartupTask(owner, 2)() }
        val countryCodeAsync = scope.async { StartupTask(owner, 3)() }
        // No handle is kept, so nothing here waits for the sync.
        scope.async(block = IdentifierSyncCoroutine(2, 4))

        // Wait for the first task before starting the remaining ones
        advertisingIdJob.join()

        if (isFirstLaunch) {
            // Runs case 0 only when the device id was empty on entry.
            scope.async { StartupTask(owner, 0)() }
        }

        scope.async { StartupTask(owner, 1)() }

        // Case 3 is the country-code fetch; an empty result leaves the country unchanged.
        val countryCode = countryCodeAsync.await() as String
        // A non-String result fails the cast above. An empty code skips applyCountryCode, so
        // countryCode keeps its earlier value.
        if (countryCode.isNotEmpty()) {
            StartupViewModel.applyCountryCode(owner, countryCode)
        }
    }
}
