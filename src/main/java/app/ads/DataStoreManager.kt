/*
 * Writes the remote config's choices into AppStorage.store.preferences, with one editor per call.
 * Modes are kept by enum name, "Online" or "Offline", and a null argument clears its key instead
 * of writing anything.
 */
package app.ads

import storage.AppStorage

/**
 * Keeps the remote config's choices in the app's plain store; a null value removes its key.
 */
object DataStoreManager {
    const val KEY_STARTUP_MODE = "startup_mode"
    const val KEY_MARKET = "market"
    const val KEY_ONLINE_MODE = "online_mode"
    const val KEY_ONLINE_DOMAIN = "online_domain"
    const val KEY_ONLINE_PATH = "online_path"
    const val KEY_OFFLINE_DOMAIN = "offline_domain"

    fun setStartup(mode: AppState?) = put(KEY_STARTUP_MODE to mode?.name)

    /**
     * Market is the one Int value, so it skips put, which writes only strings; nothing here clears
     * it.
     */
    fun setMarket(market: Int) {
        AppStorage.store.preferences.edit().putInt(KEY_MARKET, market).apply()
    }

    // The online site together with the mode the config came with.
    fun setOnlineConfig(mode: AppState?, domain: String?, path: String?) =
        put(KEY_ONLINE_MODE to mode?.name, KEY_ONLINE_DOMAIN to domain, KEY_ONLINE_PATH to path)

    fun setOfflineConfig(domain: String?) = put(KEY_OFFLINE_DOMAIN to domain)

    /**
     * All pairs share one editor and one apply, so they land together: setOnlineConfig(Offline,
     * null, "/") writes online_mode "Offline" and online_path "/", and removes online_domain.
     */
    private fun put(vararg values: Pair<String, String?>) {
        val editor = AppStorage.store.preferences.edit()
        for ((key, value) in values) {
            if (value == null) editor.remove(key) else editor.putString(key, value)
        }
        editor.apply()
    }
}
