/*
 * Two pieces of the splash animation: a restart entry that calls SplashHelpers.LottieAnimation
 * again with the arguments it captured, and a spec naming the raw resource to play.
 */
package app.core

import com.edch.ykx.R

/** Restart entry of SplashHelpers.LottieAnimation. */
class LottieAnimationRestart(
    private val composition: b5.a_2?,
    private val progress: () -> Float,
    private val modifier: u0.m_2,
    private val changed: Int,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changedArg: Any?) {
        // changed gets bit 0 set before it goes to i0.b_2.t, so 6 becomes 7; composer must be an
        // i0.r_2.
        app.splash.SplashHelpers.LottieAnimation(composition, progress, modifier, composer as i0.r_2, i0.b_2.t(changed or 1))
    }
}

/** LottieCompositionSpec of the splash animation: the raw resource it plays. */
class SplashCompositionSpec {
    val resId: Int = R.raw.splash_animation

    override fun toString(): String = "LottieCompositionSpec(splash)"
}
