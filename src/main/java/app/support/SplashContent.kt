/*
 * Draws the splash screen: a cropped full-screen background image, then either a centred loading
 * label or the web content, depending on the loading flag in uiState.
 */
package app.support

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.ads.SplashUiState
import app.ads.WebScreenModel
import app.splash.SplashHelpers
import com.edch.ykx.R

@Composable
fun SplashContent(
    viewModel: WebScreenModel,
    uiState: State<SplashUiState>,
) {
    // Crop scaling fills the whole area while keeping the aspect ratio, cutting off whatever
    // overflows.
    Image(
        painter = painterResource(R.drawable.splash_bg),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
    // Reading uiState.value here subscribes this composable, so it recomposes when loading
    // finishes and swaps the label for the WebView.
    if (uiState.value.isLoading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("loading...")
        }
    } else {
        // The view model is passed through, which lets SplashHelpers reach the same WebView the
        // model holds.
        SplashHelpers.WebViewContent(Modifier.fillMaxSize(), viewModel)
    }
}
