/*
 * A stack screen that, for kind 1, lets the splash animation run and then swaps it for home. The
 * navigator comes from NavigatorLocals, and the callback captures this screen so it can tell
 * whether the splash is still on top.
 */
package app.navigation

import app.navigator.AppNavigator
import app.navigator.NavigatorLocals
import app.splash.SplashHelpers
import app.support.EffectDispatcher
import storage.AppStorage

/**
 * Kind 1 shows SplashHelpers.SplashScreen; when its animation finishes, home replaces the splash (once, while the
 * splash is still on top). Kind 0 shows nothing.
 */
class DefaultScreen(val kind: Int) : v4.a_2 {
    override val key: String = AppStorage.screenKey(this)

    override fun g(changed: Int, composer: i0.r_2) {
        // The value passed to X depends on kind: kind 1 passes one more than kind 0.
        composer.X(1436245263 + kind)
        if (kind == 1) {
            val navigator = composer.j(NavigatorLocals.localNavigator) as AppNavigator
            val screen = this
            SplashHelpers.SplashScreen({
                if (navigator.lastItem === screen) {
                    // Replacing the splash means back from home cannot land on it, and a finish
                    // after the user has moved on does nothing.
                    navigator.navigate("/home", true)
                }
            }, composer, 0)
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = EffectDispatcher(this, changed, 1)
        }
    }
}
