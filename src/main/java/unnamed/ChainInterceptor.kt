/*
 * Routes OkHttp calls through one of two behaviours chosen by kind. With kind 0, the host is
 * swapped for AppConfig.domain when that is non-empty and the call goes through
 * doRetryableRequest. On connection-type failures, a replacement host is obtained by blocking on
 * TaskCoroutine task 0, and the request is sent once more to that host. Any other kind goes
 * straight to the network unless the request is only-if-cached. In that case a 504 is built
 * locally.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.addHeaderLenient
import okhttp3.internal.closeQuietly
import okhttp3.internal.stripBody
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Interceptor whose [kind] selects its work: 0 switches the request host and falls back to
 * another domain on connection failures, any other value answers without a response cache.
 */
class ChainInterceptor(val kind: Int) : Interceptor {
    @Suppress("UNCHECKED_CAST")
    override fun intercept(chain: Interceptor.Chain): Response {
        when (kind) {
            0 -> {
                val originalRequest = chain.request()
                // The request sits in a Ref.ObjectRef because the same holder is handed to
                // TaskCoroutine, which reads the host of the possibly rewritten request from its
                // element.
                val newRequestHolder = Ref.ObjectRef<Request>()
                newRequestHolder.element = originalRequest
                val currentHost = AppConfig.domain
                Log.i("DomainInterceptor", "Current host: $currentHost-> ${newRequestHolder.element.url.host}")
                // An empty AppConfig.domain leaves the URL as it is. Otherwise only the host
                // changes, so a call for /x?q=1 keeps its scheme, path and query.
                if (currentHost.isNotEmpty()) {
                    val newUrl =
                        newRequestHolder.element.url
                            .newBuilder()
                            .host(currentHost)
                            .build()
                    val newRequest = newRequestHolder.element.newBuilder()
                        .url(newUrl)
                        .build()
                    newRequestHolder.element = newRequest
                }
                try {
                    // With maxRetries 1 there are at most two proceed calls before an exception
                    // reaches the catch below.
                    return doRetryableRequest(chain, newRequestHolder.element, 1)
                } catch (e: Exception) {
                    Log.e("DomainInterceptor", "Request failed", e)
                    val message = e.message ?: ""
                    // Only these failures start the domain search: unknown host, TLS handshake,
                    // refused connect, or a message containing one of the two phrases (the second
                    // matched case-insensitively). Anything else is rethrown unchanged, including
                    // the "Bad Gateway" IOException from doRetryableRequest.
                    if (!(e is UnknownHostException ||
                            e is SSLHandshakeException ||
                            e is ConnectException ||
                            message.contains("unexpected end of stream") ||
                            message.contains("software caused connection abort", ignoreCase = true))
                    ) {
                        throw e
                    }
                    var readyDomain = ""
                    try {
                        // runBlocking holds the calling thread until the search ends. Any
                        // exception from it is only printed, which leaves readyDomain empty.
                        readyDomain = runBlocking(
                            EmptyCoroutineContext,
                            TaskCoroutine(newRequestHolder, null, 0) as suspend CoroutineScope.() -> String
                        )
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                    // Both an empty result and a failed search end here, so the caller sees this
                    // IOException instead of the original connection error.
                    if (readyDomain.isEmpty()) {
                        throw IOException("No valid domain found")
                    }
                    val newUrl =
                        newRequestHolder.element.url
                            .newBuilder()
                            .host(readyDomain)
                            .build()
                    val newRequest = newRequestHolder.element.newBuilder()
                        .url(newUrl)
                        .build()
                    // The fallback request is sent once, outside doRetryableRequest, and its
                    // exceptions propagate to the caller.
                    return chain.proceed(newRequest)
                }
            }

            else -> {
                val request = chain.request()
                // No cache is consulted, so the cached slot starts null. The only change to the
                // pair comes from only-if-cached, which empties both slots.
                var cacheResult = Pair<Request?, Response?>(request, null)
                if (request.cacheControl.onlyIfCached) {
                    cacheResult = Pair(null, null)
                }
                val networkRequest = cacheResult.first
                val cacheResponse = cacheResult.second
                // An only-if-cached request always ends here with 504 and no network call. The
                // sentRequestAtMillis of -1 marks that nothing was sent.
                if (networkRequest == null && cacheResponse == null) {
                    return Response.Builder()
                        .request(request)
                        .protocol(Protocol.HTTP_1_1)
                        .code(HttpURLConnection.HTTP_GATEWAY_TIMEOUT)
                        .message("Unsatisfiable Request (only-if-cached)")
                        .sentRequestAtMillis(-1L)
                        .receivedResponseAtMillis(System.currentTimeMillis())
                        .build()
                }

                if (networkRequest == null) {
                    return cacheResponse!!.newBuilder()
                        .cacheResponse(cacheResponse.stripBody())
                        .build()
                }

                val networkResponse = chain.proceed(networkRequest)
                if (cacheResponse != null) {
                    if (networkResponse.code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        cacheResponse.newBuilder()
                            .headers(
                                combine(
                                    cacheResponse.headers,
                                    networkResponse.headers
                                )
                            )
                            .sentRequestAtMillis(networkResponse.sentRequestAtMillis)
                            .receivedResponseAtMillis(networkResponse.receivedResponseAtMillis)
                            .cacheResponse(cacheResponse.stripBody())
                            .networkResponse(networkResponse.stripBody())
                            .build()
                        networkResponse.body.close()
                        // No cache is present to record the conditional hit in.
                        throw NullPointerException()
                    } else {
                        cacheResponse.body.closeQuietly()
                    }
                }
                // Both attached responses are body-stripped copies, so only the returned response
                // owns a body stream.
                val response =
                    networkResponse.newBuilder()
                        .cacheResponse(if (cacheResponse != null) cacheResponse.stripBody() else null)
                        .networkResponse(networkResponse.stripBody())
                        .build()
                return response
            }
        }
    }

    /**
     * Keeps a cached header unless it is a Warning starting with "1", or it is a non-content
     * header whose name bb.g_2.n accepts and which the network side also has. Network headers are
     * added when bb.g_2.n accepts the name, except the three content headers, which come only from
     * the cached side. Example: cached Content-Type text/html with network Content-Type text/plain
     * gives text/html.
     */
    private fun combine(cached: Headers, network: Headers): Headers {
        val result = Headers.Builder()
        for (index in 0 until cached.size) {
            val fieldName: String = cached.name(index)
            val value: String = cached.value(index)
            if ((!"Warning".equals(fieldName, ignoreCase = true) ||
                        !value.startsWith("1"))
            ) {
                if (("Content-Length".equals(
                        fieldName,
                        ignoreCase = true
                    ) ||
                            "Content-Encoding".equals(
                                fieldName,
                                ignoreCase = true
                            ) ||
                            "Content-Type".equals(fieldName, ignoreCase = true) ||
                            !bb.g_2.n(fieldName)
                            || (network[fieldName] == null))
                ) {
                    addHeaderLenient(result, fieldName, value)
                }
            }
        }
        for (index in 0 until network.size) {
            val fieldName = network.name(index)
            if (("Content-Length".equals(
                    fieldName,
                    ignoreCase = true
                ) ||
                        "Content-Encoding".equals(
                            fieldName,
                            ignoreCase = true
                        ) ||
                        "Content-Type".equals(fieldName, ignoreCase = true))
            ) {
                continue
            }
            if (bb.g_2.n(fieldName)) {
                val value = network.value(index)
                addHeaderLenient(result, fieldName, value)
            }
        }
        return result.build()
    }

    /** Proceeds with [request], retrying once on a failure or a 5xx gateway answer. */
    private fun doRetryableRequest(chain: Interceptor.Chain, request: Request, maxRetries: Int): Response {
        // retryCount is shared by both failure kinds, so one exception plus one bad code also uses
        // up the single retry. Trace: a 503 sets retryCount to 1 and repeats the call. A second
        // 503 is closed and becomes IOException("Bad Gateway"), which the catch rethrows because
        // retryCount already equals maxRetries.
        var retryCount = 0
        while (true) {
            try {
                while (true) {
                    val response = chain.proceed(request)
                    // Codes below 502, including 500 and 501, are returned as they are.
                    if (response.code < HttpURLConnection.HTTP_BAD_GATEWAY) {
                        return response
                    }
                    if (retryCount >= maxRetries) {
                        // Each rejected response is closed before the next attempt or the throw,
                        // so a discarded body never holds its connection.
                        response.close()
                        break
                    }
                    retryCount++
                    response.close()
                }
                throw IOException("Bad Gateway")
            } catch (e: Exception) {
                if (retryCount >= maxRetries) {
                    throw e
                }
                retryCount++
            }
        }
    }
}
