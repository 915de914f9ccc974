// The app's contact-support action (kind 3) under the obfuscated Function0 name n0_2; the library kinds that share the
// name are in stubs/ (n0_2Library).
package androidx.lifecycle

import android.content.Context
import app.bridge.LinkOpener
import app.navigation.ScreenMapper

/**
 * Both constructor values go on to n0_2Library as well, so super.invoke() sees the same kind and
 * target.
 */
class n0_2(private val kind: Int, private val target: Any?) : n0_2Library(kind, target) {
    /**
     * Only kind 3 is handled here, and its target must be a Context, as NetworkErrorScreen passes;
     * any other target fails the cast.
     */
    override fun invoke(): Any? = when (kind) {
        // Customer service is on the site: it opens in the browser.
        3 -> LinkOpener.openUrl(target as Context, ScreenMapper.defaultUrl())
        else -> super.invoke()
    }
}
