/*
 * Base for stores backed by SharedPreferences. Values are written as strings to the preferences
 * the subclass supplies, and each written value is also mirrored into a per-key MutableStateFlow
 * kept in a concurrent map. Subclasses provide getPreferences and may override readString and
 * putValue to change how values are stored.
 */
package app.datastore

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BaseDataStore {

    private val slots = ConcurrentHashMap<String, MutableStateFlow<Any?>>()

    open fun readString(key: String): String? = getPreferences().getString(key, null)

    open suspend fun putValue(key: String, value: String) {
        getPreferences().edit { putString(key, value) }

        // A slot is created on the first write for a key and seeded from preferences. Because the
        // edit has already been applied in memory, that seed is already the new value.
        val slot = slots.getOrPut(key) {
            val initial = getPreferences().getString(key, null)
            MutableStateFlow(initial)
        }
        slot.value = value
    }

    abstract fun getPreferences(): SharedPreferences

    /** The slots by key, for callers that keep a flow of their own beside the stored value. */
    val flows: ConcurrentHashMap<String, MutableStateFlow<Any?>> get() = slots

    @get:JvmName("preferences")
    val preferences: SharedPreferences get() = getPreferences()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = getPreferences().getBoolean(key, defaultValue)
}
