package app.ads

import android.app.Application
import app.bridge.DeviceIdProvider
import app.user.api.AppIdentity
import app.coroutines2.a0_2
import app.coroutines2.x_2

class AdsInitCoroutine(private val application: Application, private val owner: StartupViewModel) {
    suspend operator fun invoke(scope: x_2) {
        // Read before the id is filled in below, so this records whether the id was empty on
        // entry.
        val showRemoteConfig = AppIdentity.deviceId.isEmpty()

        if (AppIdentity.deviceId.isNullOrEmpty()) AppIdentity.deviceId = DeviceIdProvider.read(application)

        // Start the startup tasks in parallel
        val deviceFlagsDeferred = a0_2.c(scope) { StartupTask(owner, 2)() }
        val userInfoAsync = a0_2.c(scope) { StartupTask(owner, 3)() }
        a0_2.c(scope, IdentifierSyncCoroutine(2, 4))

        // Wait for the first task before starting the remaining ones
        deviceFlagsDeferred.z()

        if (showRemoteConfig) {
            // Runs case 0 only when the device id was empty on entry.
            a0_2.c(scope) { StartupTask(owner, 0)() }
        }

        a0_2.c(scope) { StartupTask(owner, 1)() }

        // Case 3 is the country-code fetch; an empty result leaves the country unchanged.
        val countryCode = userInfoAsync.u() as String
        if (countryCode.isNotEmpty()) {
            StartupViewModel.applyCountryCode(owner, countryCode)
        }
    }
}
