/*
 * Tests EncryptedDataStore, which keeps values in SharedPreferences as Base64 ciphertext. One test
 * checks that values come back whole, that each write gets a fresh IV and that the prefs file on
 * disk holds no plaintext. The other checks that any entry that fails to decrypt reads as null.
 */
package app.datastore

import android.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataStoreTest {
    private val app = RuntimeEnvironment.getApplication()


    /** Values come back whole (multi-line Base64, non-ASCII), each write has a fresh IV, the file holds no plaintext. */
    @Test
    fun encryptedRoundTrip() = runBlocking {
        val store = EncryptedDataStore(app)
        // Non-ASCII text plus 200 extra characters gives ciphertext long enough that
        // Base64.DEFAULT breaks it across lines.
        val long = "tk-Ünïcødé-" + "x".repeat(200)
        store.putValue("access_token", long)
        val first = store.preferences.getString("access_token", null)
        store.putValue("access_token", long)
        val second = store.preferences.getString("access_token", null)
        assertEquals(long, EncryptedDataStore(app).readString("access_token"))
        // Writing the same value twice stores different strings, which shows each write uses a new
        // IV.
        assertNotEquals(first, second)
        val file = java.io.File(app.dataDir, "shared_prefs/ReactiveEncryptedDataStorePrefs.xml")
        // QueuedWork.waitToFinish flushes pending SharedPreferences writes, so the file read below
        // is up to date.
        org.robolectric.util.ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.app.QueuedWork"), "waitToFinish")
        assertFalse(file.readText().contains("tk-"))
    }

    /** Anything that doesn't decrypt reads null: missing, not Base64, cut ciphertext, shorter than an IV. */
    @Test
    fun undecryptableEntryReadsNull() = runBlocking {
        val store = EncryptedDataStore(app)
        store.putValue("device_id", "dev-1")
        // Decodes the stored ciphertext and drops its last byte, so it no longer decrypts.
        val payload = Base64.decode(store.preferences.getString("device_id", null), Base64.DEFAULT).let { it.copyOf(it.size - 1) }
        store.preferences.edit()
            .putString("device_id", Base64.encodeToString(payload, Base64.DEFAULT))
            .putString("plain", "dev-1")
            .putString("short", Base64.encodeToString(ByteArray(8), Base64.DEFAULT))
            .commit()
        // The key is the assertion message, so a failure names the entry that decrypted.
        for (key in listOf("missing", "device_id", "plain", "short")) assertNull(key, store.readString(key))
    }
}
