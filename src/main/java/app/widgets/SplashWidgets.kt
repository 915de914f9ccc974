/*
 * Holds one composable: a plain button node whose only content is SupportButtonContent.RETRY.
 */
package app.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.UiNode
import androidx.compose.runtime.currentComposer
import app.support.SupportButtonContent

object SplashWidgets {
    /** A button labelled "Retry" (SupportButtonContent.RETRY) that calls onClick. */
    @Composable
    fun ActionButton(onClick: () -> Unit) {
        // The composer is read once and reused for both the emitted node and its content.
        val composer = currentComposer
        composer.emit(UiNode("button").apply { this.onClick = onClick }) {
            SupportButtonContent.RETRY.a(null, composer, 0)
        }
    }
}
