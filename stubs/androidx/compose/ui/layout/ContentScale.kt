// Stand-in for Compose UI's source-level ContentScale, joined to the decompiled r1.f values.
package androidx.compose.ui.layout

object ContentScale {
    val Crop: r1.ContentScale
        get() = r1.f.b
}
