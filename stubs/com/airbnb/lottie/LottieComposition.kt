// Stand-in for Lottie's LottieComposition (also b5.a_2 in decompiled code), its image assets and fonts, called
// members only. Compositions are never parsed by this stand-in; one exists only if code builds it.
package com.airbnb.lottie

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface

class LottieImageAsset(val width: Int, val height: Int, val fileName: String) {
    var bitmap: Bitmap? = null
}

/** Font of a composition: a is the family name, b the style name, c the loaded typeface. */
class LottieFont(@JvmField val a: String, @JvmField val b: String) {
    @JvmField
    var c: Typeface? = null
}

class LottieComposition(
    /** bounds */
    @JvmField val k: Rect,
    private val durationMs: Float,
    val images: Map<String, LottieImageAsset> = emptyMap(),
    /** fonts by name */
    @JvmField val f: Map<String, LottieFont> = emptyMap()
) {
    /** duration in milliseconds */
    fun b(): Float = durationMs
}
