// The compiler-generated restart lambda of SplashHelpers.SplashScreen.
package app.splash

class SplashScreenRestart(val changed: Int, val kind: Int, val onAnimationFinished: Any?) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, flags: Any?): Any? {
        // Calls SplashScreen again with the captured callback; changed or 1 is passed straight
        // through, so 2 becomes 3.
        SplashHelpers.SplashScreen(onAnimationFinished as () -> Unit, composer as i0.r_2, changed or 1)
        return Unit
    }
}
