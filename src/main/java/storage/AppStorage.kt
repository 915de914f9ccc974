/*
 * Global lateinit holders filled by init. Reading any of them before init throws
 * UninitializedPropertyAccessException, and a later init replaces all three. Because of the random
 * UUID, screenKey returns a new key on every call, so callers must keep the one they get.
 */
package storage

import android.content.Context
import app.datastore.EncryptedDataStore
import app.datastore.PlainDataStore
import java.util.UUID

/**
 * The app's one storage object: store (plain prefs) and secureStore (encrypted prefs), both in
 * the app's private data. MainActivity calls init first.
 */
object AppStorage {
    lateinit var context: Context
        private set
    lateinit var store: PlainDataStore
        private set
    lateinit var secureStore: EncryptedDataStore
        private set

    @JvmStatic
    fun init(context: Context) {
        // Keeps the application context rather than an activity, and falls back to the given
        // context when there is none.
        val app = context.applicationContext ?: context
        this.context = app
        store = PlainDataStore(app)
        secureStore = EncryptedDataStore(app)
    }

    /** A key of its own for each screen instance, kept for the screen's life. */
    @JvmStatic
    fun screenKey(screen: Any): String = screen.javaClass.name + "#" + UUID.randomUUID()
}
