// The compiler-generated restart lambda of SplashHelpers.NavigationEffect.
package app.splash

/**
 * Runs NavigationEffect again with the captured navigator; changed gets bit 0 set before i0.b_2.t,
 * so 4 becomes 5.
 */
class NavigationEffectRestart(private val changed: Int, private val kind: Int, private val navigator: Any?) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changedArg: Any?) {
        SplashHelpers.NavigationEffect(navigator as x4.d, composer as i0.r_2, i0.b_2.t(changed or 1))
    }
}
