// Stand-in for AndroidX DataStore Preferences (Preferences, Preferences.Key, MutablePreferences), called members
// only.
package androidx.datastore.preferences.core

abstract class Preferences {
    class Key<T>(name: String) : q3.d(name)

    abstract fun asMap(): Map<q3.d, Any>
}

typealias MutablePreferences = q3.b_2
