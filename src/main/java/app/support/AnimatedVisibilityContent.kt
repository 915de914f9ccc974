/*
 * Supplies the body of an AnimatedVisibility block, chosen by kind. Kind 0 shows a thin full-width
 * progress bar that reads its progress through a remembered StateAction over the shared state, and
 * any other kind shows SplashWidgets.ActionButton with a StateAction built in mode 1 as its click
 * handler.
 */
package app.support

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.widgets.SplashWidgets

class AnimatedVisibilityContent(
    private val state: MutableState<*>,
    private val kind: Int
) {
    /**
     * The StateAction results are cast to generic function types, which the runtime cannot check,
     * so a mismatched shape only fails when the lambda is called.
     */
    @Suppress("UNCHECKED_CAST")
    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        if (kind == 0) {
            // Keyed on state so a new state object gets a new reader; progress is read
            // through a lambda.
            val progress = remember(state) { StateAction(state, 0) } as () -> Float
            // Height is fixed at 2dp, and the white rectangle is drawn behind the indicator's own
            // track.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.fillMaxWidth().height(2.dp).background(Color.White, RectangleShape),
            )
        } else {
            // Unlike the progress reader, this is remembered without a key, so the first handler
            // is kept even if a different state object is passed later.
            val onClick = remember { StateAction(state, 1) } as () -> Unit
            SplashWidgets.ActionButton(onClick)
        }
    }
}
