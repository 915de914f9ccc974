/*
 * Checks under Robolectric that values written through TokenStore, storeDeviceId and saveAfId come
 * back after a simulated process restart. It also checks that the key under the datastore alias in
 * the Android keystore appears in no shared-preferences file. The test writes the values, calls
 * restart, and then reads them back.
 */
package storage

import android.app.Application
import android.util.Base64
import app.user.api.AppIdentity
import app.user.api.TokenStore
import app.user.api.saveAfId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import unnamed.storeDeviceId
import java.io.File
import java.security.KeyStore

@RunWith(RobolectricTestRunner::class)
class AppStorageTest {
    /** A token, device id and AF id saved in one run are read in the next (prefs reloaded from disk). */
    @Test
    fun savedValuesSurviveRestart() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // AppStorage is set up against the Robolectric application before anything is written, and
        // restart sets it up again in the same way.
        AppStorage.init(app)
        TokenStore.saveAccessToken("tok-1")
        AppIdentity.deviceId = "dev-1"
        storeDeviceId()
        saveAfId("af-1")
        restart(app)
        assertEquals("tok-1", AppStorage.secureStore.readString("access_token"))
        // The id written as dev-1 is expected back with the SAMPLE_DEVICE_ prefix, as
        // SAMPLE_DEVICE_dev-1.
        assertEquals("SAMPLE_DEVICE_dev-1", AppIdentity.storedDeviceId)
        assertEquals("af-1", AppIdentity.storedAfId)
        // The key stays in the device keystore: no prefs file holds it.
        val key = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.getKey("reactive_encrypted_datastore_alias", null)
        val encoded = Base64.encodeToString(key.encoded, Base64.NO_WRAP)
        // NO_WRAP keeps the Base64 text on one line, so it can match text inside the XML files.
        assertTrue(File(app.dataDir, "shared_prefs").listFiles()!!.none { encoded in it.readText() })
    }

    /** Flushes pending writes, forgets every loaded prefs file and the in-memory identity, as a new process would. */
    private fun restart(app: Application) {
        // Waits for prefs writes still queued by apply, so the files on disk hold them before the
        // cache is dropped.
        ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.app.QueuedWork"), "waitToFinish")
        // With the context's prefs cache gone, the next lookup reads each prefs file from disk
        // again.
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null)
        // Clearing the in-memory copies means the assertions can only pass by reading what was
        // stored.
        TokenStore.accessToken = null
        AppIdentity.deviceId = null
        AppIdentity.afId = null
        AppStorage.init(app)
    }
}
