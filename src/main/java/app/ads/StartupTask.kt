/*
 * Runs the StartupViewModel step picked by caseId; any id other than 0–2 calls
 * fetchCountryCode(5).
 */
package app.ads

class StartupTask(private val owner: StartupViewModel, private val caseId: Int) {
    suspend operator fun invoke() = when (caseId) {
        0 -> StartupViewModel.onFirstLaunch(owner)
        1 -> StartupViewModel.start(owner)
        2 -> StartupViewModel.fetchAdvertisingId(owner)
        else -> owner.fetchCountryCode(5)
    }
}
