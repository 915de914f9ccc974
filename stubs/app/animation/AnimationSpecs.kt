// Stand-in for Compose animation's tween(durationMillis, delay/easing mask) under the name app.animation.AnimationSpecs.
package app.animation

object AnimationSpecs {
    class Tween(val durationMillis: Int)

    /**
     * Ignores the mask, so delay and easing fall away; Compose's tween keeps them.
     */
    @JvmStatic
    fun tween(durationMillis: Int, mask: Int) = Tween(durationMillis)
}
