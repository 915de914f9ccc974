// The compiler-generated restart lambda of SplashHelpers.NavigationEffect (decompiled name r4.b_2).
package r4

class b_2(private val changed: Int, private val kind: Int, private val navigator: Any?) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changedArg: Any?) {
        app.splash.SplashHelpers.NavigationEffect(navigator as x4.d, composer as i0.r_2, i0.b_2.t(changed or 1))
    }
}
