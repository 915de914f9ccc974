// Stand-in for Compose Foundation's source-level Box, called members only: records a "box" node holding its content.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.UiNode
import androidx.compose.runtime.currentComposer

@Composable
fun Box(modifier: u0.m_2, contentAlignment: u0.Alignment, content: @Composable () -> Unit) {
    // modifier and contentAlignment are unused here, while Compose's Box applies both when it lays
    // out its content.
    currentComposer.emit(UiNode("box")) { content() }
}
