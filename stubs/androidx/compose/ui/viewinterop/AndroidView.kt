// Stand-in for Compose UI's AndroidView: the view made by factory is remembered, recorded as a "view" node and put
// into the activity's content view while composed; onRelease runs when it leaves the composition.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.UiNode
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

private class ViewHolder(val view: View, val onRelease: (View) -> Any?) : RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() {
        (view.parent as? ViewGroup)?.removeView(view)
        onRelease(view)
    }
}

/**
 * The modifier is taken but never applied, unlike Compose's AndroidView, which lays the view out
 * with it.
 */
@Composable
fun AndroidView(
    factory: (Context) -> Any,
    modifier: Any? = null,
    onRelease: (View) -> Any? = {},
    update: (View) -> Any? = {},
) {
    val composer = currentComposer
    composer.startGroup("AndroidView")
    var holder = composer.K()
    if (holder !is ViewHolder) {
        val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
        holder = ViewHolder(factory(context) as View, onRelease)
        composer.f0(holder)
    }
    update(holder.view)
    composer.emit(UiNode("view").also { it.view = holder.view })
    composer.endGroup()
}
