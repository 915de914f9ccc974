package app.ads

import android.app.Application
import app.bridge.DeviceIdProvider
import app.user.api.AppIdentity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class AdsInitCoroutine(private val application: Application, private val owner: StartupViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Read before the id is filled in below, so this records whether the id was empty on
        // entry.
        val showRemoteConfig = AppIdentity.deviceId.isEmpty()

        if (AppIdentity.deviceId.isNullOrEmpty()) AppIdentity.deviceId = DeviceIdProvider.read(application)

        // Start the startup tasks in parallel
        val deviceFlagsDeferred = scope.async { StartupTask(owner, 2)() }
        val userInfoAsync = scope.async { StartupTask(owner, 3)() }
        scope.async(block = IdentifierSyncCoroutine(2, 4))

        // Wait for the first task before starting the remaining ones
        deviceFlagsDeferred.join()

        if (showRemoteConfig) {
            // Runs case 0 only when the device id was empty on entry.
            scope.async { StartupTask(owner, 0)() }
        }

        scope.async { StartupTask(owner, 1)() }

        // Case 3 is the country-code fetch; an empty result leaves the country unchanged.
        val countryCode = userInfoAsync.await() as String
        if (countryCode.isNotEmpty()) {
            StartupViewModel.applyCountryCode(owner, countryCode)
        }
    }
}
