// Stand-in for Material3's source-level API (MaterialTheme, Typography, Surface, Text, LinearProgressIndicator),
// called members only. The colour scheme is the decompiled e0.i, provided through e0.j_2.a (LocalColorScheme).
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.UiNode
import androidx.compose.runtime.currentComposer

class Typography

object MaterialTheme {
    val colorScheme: e0.i
        @Composable get() = e0.j_2.a.current
}

@Composable
fun MaterialTheme(colorScheme: e0.i, typography: Typography, content: @Composable () -> Unit) {
    // typography is dropped here, while Material3's MaterialTheme also provides it to the content.
    CompositionLocalProvider(e0.j_2.a provides colorScheme) { content() }
}

@Composable
fun Surface(modifier: u0.m_2, color: Long, content: @Composable () -> Unit) {
    // modifier and color go unused here, while Material3's Surface paints the color behind its
    // content.
    currentComposer.emit(UiNode("surface")) { content() }
}

@Composable
fun Text(text: String) {
    e0.p0_2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, currentComposer, 0, 0, 0)
}

/** Records a "progress" node showing the current progress in percent. */
@Composable
fun LinearProgressIndicator(progress: () -> Float, modifier: u0.m_2) {
    currentComposer.emit(UiNode("progress").apply { text = "${(progress() * 100).toInt()}%" }) {}
}
