// Stand-in for Compose UI's dp unit (dp values are plain Floats, as in the decompiled code), called members only.
package androidx.compose.ui.unit

val Int.dp: Float
    get() = toFloat()
