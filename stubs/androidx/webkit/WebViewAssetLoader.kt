// Stand-in for AndroidX WebKit's WebViewAssetLoader (AAR only), called members only: serves https
// requests for one host from path handlers registered by path prefix.
package androidx.webkit

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import java.io.IOException
import java.net.URLConnection

class WebViewAssetLoader(val domain: String, vararg handlers: Pair<String, PathHandler>) {
    private val handlers = handlers.toList()

    fun interface PathHandler {
        // path is the request path after the handler's prefix
        fun handle(path: String): WebResourceResponse?
    }

    class AssetsPathHandler(private val context: Context) : PathHandler {
        override fun handle(path: String): WebResourceResponse? {
            val name = if (path.isEmpty() || path.endsWith("/")) path + "index.html" else path
            return try {
                val stream = context.assets.open(name)
                val mime = URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream"
                WebResourceResponse(mime, null, stream)
            } catch (e: IOException) {
                null
            }
        }
    }

    fun shouldInterceptRequest(uri: Uri): WebResourceResponse? {
        if (uri.scheme != "https" || uri.host != domain) return null
        val path = uri.path ?: "/"
        for ((prefix, handler) in handlers) {
            if (path.startsWith(prefix)) {
                val response = handler.handle(path.substring(prefix.length))
                if (response != null) return response
            }
        }
        return null
    }
}
