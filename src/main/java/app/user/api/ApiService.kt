/*
 * Holds one shared OkHttp client and one Gson instance for JSON API calls. Callers build a Request
 * against baseUrl and pass it to execute with a TypeToken, and execute turns every kind of failure
 * into null.
 */
package app.user.api

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.AppConfig
import unnamed.FactoryFunction

object ApiService {
    val gson = Gson()
    val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    /** FactoryFunction's default branch: logging, AuthHeaderInterceptor, then ChainInterceptor kind 0. */
    val client: OkHttpClient by lazy { FactoryFunction(-1).invoke() as OkHttpClient }

    /** The API lives on the site's current domain. */
    fun baseUrl(): String = "https://" + AppConfig.domain

    /**
     * Runs the request and decodes the body as the token's type; null when the call fails, the
     * status is not 2xx or the body does not decode.
     */
    fun <T> execute(request: Request, typeToken: TypeToken<T>): T? =
        try {
            // use closes the response, and with it the body, on every path.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Log.w("ApiService", "${request.url.encodedPath} -> HTTP ${response.code}")
                    null
                } else if (typeToken.rawType == Unit::class.java) {
                    // Answers read as Unit carry nothing the caller uses.
                    @Suppress("UNCHECKED_CAST")
                    Unit as T
                } else {
                    // Gson errors land in the catch below, so a malformed body also gives null.
                    gson.fromJson(response.body.string(), typeToken)
                }
            }
        } catch (e: Exception) {
            Log.w("ApiService", "${request.url.encodedPath} failed: ${e.message}")
            null
        }
}
