// Stand-in for Compose animation's AnimatedVisibility(visible, modifier, enter, exit, label, content) (obfuscated
// androidx.compose.animation.b_2): the content is composed while visible, without animating.
package androidx.compose.animation

object b_2 {
    @JvmStatic
    fun b(visible: Boolean, modifier: Any?, enter: Any?, exit: Any?, label: String?, content: Any, composer: app.runtime.Composer, changed: Int) {
        val r = composer as i0.r_2
        r.startGroup(visible)
        if (visible) (content as Function3<Any?, Any?, Any?, Any?>).invoke(null, r, 0)
        r.endGroup()
    }
}
