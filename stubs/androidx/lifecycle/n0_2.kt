// Stand-in for a decompiled hodgepodge Function0 (obfuscated androidx.lifecycle.n0_2): kind 3 contacts support from a
// context, kind 4 reads a Lottie animatable's progress, kind 13 drains a snapshot observer, called kinds only.
package androidx.lifecycle

import android.content.Context
import app.bridge.LinkOpener
import app.navigation.ScreenMapper

class n0_2(private val kind: Int, private val target: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Customer service is on the site: it opens in the browser.
        3 -> LinkOpener.openUrl(target as Context, ScreenMapper.defaultUrl())
        4 -> (target as app.core.h_2).getValue()
        13 -> (target as s0.r_2).a()
        else -> Unit
    }
}
