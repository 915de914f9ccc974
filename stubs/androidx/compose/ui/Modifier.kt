// Stand-in for Compose UI's source-level Modifier and Alignment, joined to the decompiled u0.m_2 / u0.Alignment.
package androidx.compose.ui

typealias Modifier = u0.m_2

object Alignment {
    val Center = u0.Alignment("Center")
}
