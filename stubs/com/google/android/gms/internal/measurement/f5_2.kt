// Stand-in for a decompiled hodgepodge (obfuscated f5_2): Activity Compose's BackHandler, the network-error content,
// a social icon, ViewModel creation and pointer-change checks, called members only.
package com.google.android.gms.internal.measurement

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.UiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.support.ActionRunnable
import app.support.ContentRenderer
import app.support.NetworkErrorContent
import app.support.ProgressIndicator
import app.support.SocialItem
import i0.r_2

object f5_2 {
    private class BackCallback(val activity: ComponentActivity?) : OnBackPressedCallback(true), RememberObserver {
        var onBack: Function0<*>? = null

        override fun handleOnBackPressed() {
            onBack?.invoke()
        }

        override fun onRemembered() {
            activity?.onBackPressedDispatcher?.addCallback(this)
        }

        override fun onForgotten() = remove()
    }

    /** BackHandler(enabled, onBack): while composed and enabled, back presses call onBack. */
    @JvmStatic
    fun a(enabled: Boolean, onBack: Function0<*>, composer: r_2, changed: Int) {
        composer.X(-361453782)
        var callback = composer.K()
        if (callback !is BackCallback) {
            callback = BackCallback(composer.j(AndroidCompositionLocals_androidKt.b) as? ComponentActivity)
            composer.f0(callback)
        }
        callback.isEnabled = enabled
        callback.onBack = onBack
        composer.s()
    }

    /** Network-error content: home reloads the home route, support contacts support. */
    @JvmStatic
    fun b(home: Function0<*>, support: Function0<*>, composer: r_2, changed: Int) {
        composer.X(1148512466)
        @Suppress("UNCHECKED_CAST")
        val content = NetworkErrorContent(
            16L, home as kotlin.jvm.functions.Function0<Unit>, support as kotlin.jvm.functions.Function0<Unit>, WHITE,
            LIGHT_GRAY
        )
        composer.emit(UiNode("surface")) { content.invoke(composer, changed) }
        composer.s()?.d = ContentRenderer(changed, 0, home, support)
    }

    /** Social icon: pressing it opens the item's link. */
    @JvmStatic
    fun d(item: SocialItem, color: Long, composer: r_2, changed: Int) {
        composer.X(-1411296839)
        val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
        val node = UiNode("icon")
        node.contentDescription = context.resources.getResourceEntryName(item.iconRes)
        val open = ActionRunnable(0, item, context)
        node.onClick = { open.invoke() }
        composer.emit(node)
        composer.s()?.d = ProgressIndicator(item, color, changed)
    }

    /** Creates a ViewModel through its no-argument constructor. */
    @JvmStatic
    fun o(modelClass: Class<*>): androidx.lifecycle.s0_2 =
        modelClass.getDeclaredConstructor().newInstance() as androidx.lifecycle.s0_2

    /** changedToDown: the stand-in pointer changes carry no press state. */
    @JvmStatic
    fun j(change: Any?) = false

    /** changedToUp */
    @JvmStatic
    fun i(change: Any?) = false

    private const val WHITE = -0x100000000L
    private const val LIGHT_GRAY = -0x33333400000000L
}
