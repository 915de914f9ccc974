/*
 * Composes the top screen of an AppNavigator inside a provider of NavigatorLocals.localNavigator,
 * so the screens and the back handling read the same navigator. Each composition runs
 * NavigationEffect first, then the top screen, then the extra back handler for a home screen that
 * has a web model.
 */
package app.navigator

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.ads.WebScreenModel
import app.splash.SplashHelpers
import app.support.BackPressHandler
import app.support.HomeScreen
import cafe.adriel.voyager.core.model.ScreenModelStore
import com.google.android.gms.internal.measurement.f5_2

/**
 * Shows the navigator's top screen (each screen in its own group, so its remembered state stays its own) with the
 * navigator provided as NavigatorLocals.localNavigator. Back pops the stack when it can (NavigationEffect); on a
 * home screen, BackPressHandler takes back first.
 */
@Composable
fun NavigatorHost(navigator: AppNavigator) {
    CompositionLocalProvider(NavigatorLocals.localNavigator provides navigator) {
        val composer = currentComposer
        SplashHelpers.NavigationEffect(navigator, composer, 0)
        val screen = navigator.lastItem
        // Keying the group by screen.key stops one screen's remembered values from passing to
        // another screen that takes the top; endGroup below closes it.
        composer.startGroup(screen.key)
        screen.g(0, composer)
        // When no WebScreenModel is stored for the screen, this is null and no extra back handler
        // is set up.
        val webScreen = ScreenModelStore.models(screen).filterIsInstance<WebScreenModel>().firstOrNull()
        if (screen is HomeScreen && webScreen != null) {
            val context = composer.j(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.b) as Context
            // lastBackPress starts at 0L and is kept across recompositions.
            val lastBackPress = remember { i0.f1_2(0L) }
            f5_2.a(true, BackPressHandler(webScreen, navigator, context, lastBackPress), composer, 0)
        }
        composer.endGroup()
    }
}
