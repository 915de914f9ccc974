// Stand-in for Compose Foundation's Modifier.background, called members only.
package androidx.compose.foundation

import androidx.compose.ui.graphics.Shape
import u0.m_2

data class BackgroundElement(val color: Long, val shape: Shape) : m_2

fun m_2.background(color: Long, shape: Shape): m_2 = c(BackgroundElement(color, shape))
