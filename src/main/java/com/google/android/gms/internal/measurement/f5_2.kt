// The app's network-error content and community link icon under the obfuscated name f5_2; the library members that
// share the name are in stubs/ (f5_2Library).
package com.google.android.gms.internal.measurement

import android.content.Context
import androidx.compose.runtime.UiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.support.ActionRunnable
import app.support.ContentRenderer
import app.support.NetworkErrorContent
import app.support.SocialIconRestart
import app.support.SocialItem
import i0.r_2

object f5_2 : f5_2Library() {
    /** Network-error content: home reloads the home route, support contacts support. */
    @JvmStatic
    fun NetworkError(home: Function0<*>, support: Function0<*>, composer: r_2, changed: Int) {
        composer.X(1148512466)
        @Suppress("UNCHECKED_CAST")
        val content = NetworkErrorContent(
            16L, home as kotlin.jvm.functions.Function0<Unit>, support as kotlin.jvm.functions.Function0<Unit>, WHITE,
            LIGHT_GRAY
        )
        // The surface node's content runs NetworkErrorContent with the same composer and changed.
        composer.emit(UiNode("surface")) { content.invoke(composer, changed) }
        // When s() returns non-null, its d receives a ContentRenderer that holds changed and both
        // callbacks.
        composer.s()?.d = ContentRenderer(changed, 0, home, support)
    }

    /** Social icon: pressing it opens the item's link. */
    @JvmStatic
    fun SocialIcon(item: SocialItem, color: Long, composer: r_2, changed: Int) {
        composer.X(-1411296839)
        val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
        val node = UiNode("icon")
        // getResourceEntryName throws Resources.NotFoundException when iconRes is not a valid
        // resource id.
        node.contentDescription = context.resources.getResourceEntryName(item.iconRes)
        val open = ActionRunnable(0, item, context)
        // The action is created once per call and runs only on a press.
        node.onClick = { open.invoke() }
        composer.emit(node)
        // SocialIconRestart's invoke calls SocialIcon again with this item and color.
        composer.s()?.d = SocialIconRestart(item, color, changed)
    }

    /**
     * Used only as the last two arguments of NetworkErrorContent.
     */
    private const val WHITE = -0x100000000L
    private const val LIGHT_GRAY = -0x33333400000000L
}
