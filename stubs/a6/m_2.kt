// Stand-in for androidx.savedstate's SavedStateRegistry (obfuscated a6.m_2), called members only.
package a6

import app.restore.StateProvider

open class m_2 {
    private val providers = LinkedHashMap<String, StateProvider>()

    /** Registers a provider under a key; a key can be registered once. */
    open fun p(key: String, provider: StateProvider) {
        require(providers.putIfAbsent(key, provider) == null) { "SavedStateProvider with the given key is already registered" }
    }
}
