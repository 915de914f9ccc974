/*
 * Owns the start sequence. init restores a stored device id, runs StartupWork in viewModelScope,
 * and sets ready once that work returns or throws. The companion holds the steps that
 * StartupWork's tasks call back into with the owning model. fetchCountryCode and applyCountryCode
 * read and keep the country code, and the stored copy seeds countryCode on the next run.
 */
package app.ads

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.user.api.AppIdentity
import cn.thinkingdata.analytics.TDAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import storage.AppStorage

/**
 * The start's work (StartupWork) runs as soon as this model is created; ready turns true
 * when it has finished, while the identifier sync it started may still be running.
 */
class StartupViewModel(application: Application) : AndroidViewModel(application) {
    private val readyState = MutableStateFlow(false)
    val ready: StateFlow<Boolean> = readyState

    /** The country code applied last, kept across runs; "" when none was found yet. */
    val countryCode = MutableStateFlow(AppStorage.store.readString("country_code") ?: "")

    init {
        // An id stored by an earlier run is known before the start work checks for a first launch.
        if (AppIdentity.deviceId.isNullOrEmpty()) {
            // Only the secure store's "device_id" is read here; if it is absent or empty, deviceId
            // stays empty and StartupWork treats the run as a first launch.
            AppIdentity.deviceId = AppStorage.secureStore.readString("device_id")
        }
        viewModelScope.launch {
            try {
                // StartupWork gets this coroutine's scope, so the tasks it starts with async are
                // children of this launch.
                StartupWork(application, this@StartupViewModel)(this)
            } catch (e: Exception) {
                // Because of this catch, ready still turns true when the start work throws, for
                // example when the country task returns something other than a String.
                Log.w(TAG, "start work failed", e)
            }
            readyState.value = true
        }
    }

    /** The network's country (else the SIM's), upper case; "" when neither is known within the time allowed. */
    suspend fun fetchCountryCode(timeoutSeconds: Int): String =
        withContext(Dispatchers.IO) {
            // Seconds become milliseconds as a Long, so 5 gives 5000. A timeout yields null, which
            // the elvis turns into "".
            withTimeoutOrNull(timeoutSeconds * 1000L) {
                val telephony =
                    getApplication<Application>().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                val network = telephony?.networkCountryIso
                // An empty or null network code falls back to the SIM's. With no TelephonyManager
                // both are null, and orEmpty makes that "".
                val code = if (network.isNullOrEmpty()) telephony?.simCountryIso else network
                // uppercase() does not depend on the device locale, so "us" becomes "US"
                // everywhere.
                code.orEmpty().uppercase()
            } ?: ""
        }

    companion object {
        private const val TAG = "StartupViewModel"

        suspend fun fetchAdvertisingId(owner: StartupViewModel): String? = AdvertisingIdFetcher(owner)()

        fun onFirstLaunch(owner: StartupViewModel) {
            Log.i(TAG, "first launch, device id ${AppIdentity.deviceId}")
            // The event carries the device id as it stands at call time.
            TDAnalytics.track("first_launch", JSONObject().put("device_id", AppIdentity.deviceId))
        }

        fun start(owner: StartupViewModel) {
            Log.i(TAG, "start, country ${owner.countryCode.value}")
            TDAnalytics.track("app_start", JSONObject().put("country_code", owner.countryCode.value))
        }

        suspend fun applyCountryCode(owner: StartupViewModel, code: String) {
            Log.i(TAG, "country code $code")
            // Both the flow and the stored "country_code" are set, so collectors see the new code
            // now and the next run's countryCode starts from it.
            owner.countryCode.value = code
            AppStorage.store.putValue("country_code", code)
        }
    }
}
