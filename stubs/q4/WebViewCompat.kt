// Stand-in for AndroidX WebKit internals (obfuscated q4.k_2 feature flags, q4.l_2 provider factory and
// boundary, q4.m_2 provider adapter), called members only. No feature is supported by the platform WebView here.
package q4

import android.webkit.WebView

/** A WebView feature; b() tells whether the WebView supports it. */
class k_2 {
    fun b(): Boolean = false

    companion object {
        @JvmField
        val c = k_2()

        @JvmField
        val d = k_2()
    }
}

/** Creates (l) the provider boundary of a WebView, and is that boundary. */
class l_2 {
    fun l(webView: WebView): l_2 = this

    fun addWebMessageListener(jsObjectName: String, allowedOriginRules: Array<String>, listener: jb.a_2) {
        throw UnsupportedOperationException("WEB_MESSAGE_LISTENER is not supported by this WebView")
    }

    companion object {
        @JvmField
        val a = l_2()
    }
}

/** A WebView's provider adapter around its boundary a. */
class m_2(@JvmField val a: l_2)
