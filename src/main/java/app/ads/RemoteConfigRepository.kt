/*
 * Fetches one domain's remote config and parses it into RemoteConfig, without throwing on network
 * or parse errors. Every failure and every absent field ends as null, so an all-null RemoteConfig
 * means nothing usable came back.
 */
package app.ads

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject
import unnamed.AppConfig

/**
 * The remote config a domain serves: startup mode, market, and the online and offline sites.
 */
data class RemoteConfig(
    val startupMode: AppState? = null,
    val market: Int? = null,
    val onlineDomain: String? = null,
    val onlinePath: String? = null,
    val offlineDomain: String? = null
)

object RemoteConfigRepository {
    private const val TAG = "RemoteConfig"

    /**
     * GET https://<domain>/api/remote-config, a JSON object like
     * {"startupMode":"Online","market":1,"onlineDomain":"...","onlinePath":"/","offlineDomain":"..."}.
     * Missing fields, an unknown mode, a failed request or a bad body give nulls.
     */
    suspend fun getRemoteConfig(domain: String): RemoteConfig = withContext(Dispatchers.IO) {
        // withContext moves the blocking execute() call off the caller's thread.
        try {
            val request = Request.Builder().url("https://$domain/api/remote-config").build()
            // use closes the response on every path, including the early return.
            AppConfig.httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Log.w(TAG, "remote config from $domain: HTTP ${response.code}")
                    return@withContext RemoteConfig()
                }
                // A body that is not a JSON object throws JSONException, and the catch below turns
                // that into an empty config.
                val json = JSONObject(response.body.string())
                // startupMode needs an exact name match: "Offline" gives Offline, while "offline"
                // or a missing field (optString gives "") gives null. market checks has() because
                // optInt answers 0 for a missing key, and a text value such as "3" is coerced to
                // 3.
                RemoteConfig(
                    startupMode = AppState.entries.firstOrNull { it.name == json.optString("startupMode") },
                    market = if (json.has("market")) json.optInt("market") else null,
                    onlineDomain = json.optStringOrNull("onlineDomain"),
                    onlinePath = json.optStringOrNull("onlinePath"),
                    offlineDomain = json.optStringOrNull("offlineDomain")
                )
            }
        } catch (e: Exception) {
            Log.w(TAG, "remote config from $domain failed", e)
            RemoteConfig()
        }
    }

    /**
     * Unlike optString, this gives null for an explicit JSON null as well as for a missing key; a
     * number such as 5 comes back as "5".
     */
    private fun JSONObject.optStringOrNull(name: String): String? =
        if (has(name) && !isNull(name)) getString(name) else null
}
