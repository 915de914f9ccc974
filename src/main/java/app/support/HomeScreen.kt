/*
 * Shows a web page through a WebScreenModel made for this screen. It also watches the
 * SplashViewModel shared across the activity for the loading flag and for urls to open. Each new
 * targetUrl restarts SplashEffect, and SplashContent draws the page and the loading state.
 */
package app.support

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ads.SplashViewModel
import app.ads.WebScreenModel
import app.navigation.LocalNavigator
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import storage.AppStorage

class HomeScreen(val url: String) : Screen {

    override val key: String = AppStorage.screenKey(this)

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val navigator = LocalNavigator.current
        // The context must be a ViewModelStoreOwner, which scopes this view model to it rather
        // than to this screen.
        val splashViewModel: SplashViewModel = viewModel(viewModelStoreOwner = context as ViewModelStoreOwner)
        // collectAsState recomposes this screen whenever either flow emits.
        val uiState = splashViewModel.state.collectAsState()
        val targetUrl = splashViewModel.targetUrl.collectAsState()

        // The WebScreenModel is kept for this screen across recompositions.
        val viewModel = rememberScreenModel { WebScreenModel(context, url, navigator) }

        // The effect restarts on every targetUrl change, so each new non-empty URL is loaded on
        // the home screen.
        LaunchedEffect(targetUrl.value) {
            // invokeSuspend runs inside the effect's coroutine, so a change of targetUrl cancels a
            // run still in progress before the next one starts.
            SplashEffect(
                this@HomeScreen,
                targetUrl,
                viewModel,
                1
            ).invokeSuspend(Unit)
        }

        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
        ) {
            // The State object is passed rather than its value, so the reads happen inside
            // SplashContent.
            SplashContent(viewModel, uiState)
        }
    }
}
