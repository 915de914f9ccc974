// Stand-in for AndroidX WebKit's per-WebView provider cache (obfuscated p4.e_2), called members only.
package p4

import android.webkit.WebView
import java.util.WeakHashMap

object e_2 {
    /** Whether provider adapters are cached per WebView. */
    @JvmField
    val a: Boolean = false

    /** The cached provider adapters. */
    @JvmField
    val b: MutableMap<WebView, q4.m_2> = WeakHashMap()
}
