/*
 * Robolectric tests of the start work. Each test resets shared singletons, then launches
 * MainActivity or creates StartupViewModel directly. It waits for the work to settle and then
 * checks the stored ids, the tracked TDAnalytics events and the request bodies the test server
 * received. The tests rely on reset running first, because all of that state is global.
 */
package app.ads

import android.telephony.TelephonyManager
import app.user.api.AppIdentity
import cn.thinkingdata.analytics.TDAnalytics
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.welvitra.come.MainActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import storage.AppStorage
import storage.Identifiers
import unnamed.awaitStartWork
import unnamed.freshStart
import unnamed.until

@RunWith(RobolectricTestRunner::class)
class StartupViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the current shadow of the TelephonyManager.
     */
    private val telephony get() = shadowOf(app.getSystemService(TelephonyManager::class.java))

    @Before
    fun reset() {
        freshStart()
        TDAnalytics.tracked.clear()
        Identifiers.values.clear()
        AdvertisingIdClient.testId = null
        AppIdentity.deviceId = null
        AppIdentity.afId = null
        AppIdentity.fcmToken = null
        // Runs last, after the identity fields are cleared, so every test starts with new stores.
        AppStorage.init(app)
    }

    /**
     * Copies under the list's lock, because events may be tracked from other threads while the
     * test reads them.
     */
    private fun events() = synchronized(TDAnalytics.tracked) { TDAnalytics.tracked.map { it.first } }


    /** Creates the model (its init starts the start work) and idles until that work and all it started are done. */
    private fun start(): StartupViewModel {
        val model = StartupViewModel(app)
        val work = model.viewModelScope.coroutineContext.job
        // ready alone is not enough, because the binds may still be running as child jobs, so this
        // also waits for them to finish.
        until { model.ready.value && work.children.none() }
        return model
    }

    /** A first start makes and stores a device id, runs onFirstLaunch, binds without a Gaid (tracking limited), shows home. */
    @Test
    fun firstStartStoresDeviceIdAndShowsHome() {
        // setup drives the activity through onCreate to resume, so the real start path runs.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        until { activity.navigator.currentRoute == "/home" }
        activity.awaitStartWork()
        val id = AppIdentity.deviceId!!
        assertTrue(id.isNotEmpty())
        assertEquals(id, AppStorage.secureStore.readString("device_id"))
        val events = events()
        // indexOf is -1 for a missing event, so this needs both events with first_launch earlier:
        // [first_launch, app_start] gives 0 in 0 until 1.
        assertTrue(events.toString(), events.indexOf("first_launch") in 0 until events.indexOf("app_start"))
        assertFalse(Identifiers.values.containsKey("Gaid"))
        // With testId null no Gaid is found, so the bind sends an empty advertisingId.
        assertTrue("\"advertisingId\":\"\"" in StandInServer.received("/afid/bind").single().body)
    }

    /** A later start keeps the stored id, skips onFirstLaunch, and binds the stored AF id, FCM token and Gaid. */
    @Test
    fun laterStartKeepsIdAndBindsStoredIdentifiers() {
        // putValue suspends, so runBlocking makes sure the values are stored before start begins.
        runBlocking {
            AppStorage.secureStore.putValue("device_id", "dev-kept")
            AppStorage.store.putValue("af_id", "af-1")
            AppStorage.store.putValue("fcm_token", "fcm-1")
        }
        AdvertisingIdClient.testId = "gaid-1"
        start()
        assertEquals("dev-kept", AppIdentity.deviceId)
        assertEquals("dev-kept", AppStorage.secureStore.readString("device_id"))
        assertTrue("app_start" in events())
        assertFalse("first_launch" in events())
        val af = StandInServer.received("/afid/bind").single().body
        assertTrue(af, "\"afid\":\"af-1\"" in af && "\"advertisingId\":\"gaid-1\"" in af)
        assertTrue("\"fcmToken\":\"fcm-1\"" in StandInServer.received("/fcmToken/bind").single().body)
    }

    /** With every host down the binds fail quietly: the FCM bind is still tried and the start ends. */
    @Test
    fun failedBindsDontStopStart() {
        // Emptying up leaves no host answering, so every bind call fails.
        StandInServer.up.clear()
        start()
        assertTrue(StandInServer.received("/afid/bind").isNotEmpty())
        assertTrue(StandInServer.received("/fcmToken/bind").isNotEmpty())
    }

    /** The network's country, else the SIM's, is applied upper case and kept; none found leaves the earlier one. */
    @Test
    fun countryCodeAppliedOnlyWhenFound() {
        runBlocking { AppStorage.store.putValue("country_code", "DE") }
        // No telephony country is set, so the stored DE stays.
        assertEquals("DE", start().countryCode.value)
        assertEquals("DE", AppStorage.store.readString("country_code"))

        telephony.setSimCountryIso("fr")
        StandInServer.requests.clear()
        assertEquals("FR", start().countryCode.value)
        assertEquals("FR", AppStorage.store.readString("country_code"))

        // The network country now takes precedence over the SIM's fr, giving BR.
        telephony.setNetworkCountryIso("br")
        StandInServer.requests.clear()
        assertEquals("BR", start().countryCode.value)
    }
}
