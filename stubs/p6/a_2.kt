// Stand-in for AndroidX WebKit's WebViewFeature (obfuscated p6.a_2), called members only. The platform
// WebView here offers none of the AndroidX WebKit features, so callers take their fallbacks.
package p6

object a_2 {
    /** isFeatureSupported */
    @JvmStatic
    fun l(feature: String): Boolean = false
}
