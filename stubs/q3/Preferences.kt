// Stand-in for DataStore Preferences internals under obfuscated names (q3.d key, q3.b_2 mutable preferences,
// q3.c_2 edit lambda), called members only.
package q3

/** Preferences.Key: a = name. Keys are equal when their names are. */
open class d(@JvmField val a: String) {
    override fun equals(other: Any?): Boolean = other is d && other.a == a

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String = a
}

/** MutablePreferences: a = asMap, c = remove, d and e = set (null removes). */
open class b_2(map: Map<d, Any> = emptyMap()) : androidx.datastore.preferences.core.Preferences() {
    private val values = LinkedHashMap<d, Any>(map)

    fun a(): Map<d, Any> = values

    override fun asMap(): Map<d, Any> = java.util.Collections.unmodifiableMap(LinkedHashMap(values))

    fun c(key: d): Any? = values.remove(key)

    fun d(key: d, value: Any?) {
        // There is no frozen check: DataStore's MutablePreferences throws on a change once the
        // preferences are handed back to the store, while this one accepts it.
        if (value == null) values.remove(key) else values[key] = value
    }

    fun e(key: d, value: Any?) = d(key, value)

    operator fun set(key: d, value: Any?) = d(key, value)
}

/** Edit lambda. */
class c_2(vararg val args: Any?)
