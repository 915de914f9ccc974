// Stand-in for Material's Surface(modifier, color, content) under the name app.material.Surface.
package app.material

import androidx.compose.runtime.UiNode

object Surface {
    @JvmStatic
    fun show(modifier: Any?, color: Long, content: Function2<Any?, Any?, Any?>, composer: app.runtime.Composer, changed: Int, defaults: Int) {
        // Modifier and color are ignored here, whereas Material's Surface applies both.
        val r = composer as i0.r_2
        r.emit(UiNode("surface")) { content.invoke(r, 0) }
    }
}
