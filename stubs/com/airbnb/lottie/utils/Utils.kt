// Stand-in for Lottie's Utils (also n5.j_2 in decompiled code), called members only.
package com.airbnb.lottie.utils

import android.graphics.Bitmap

object Utils {
    /** Scales the bitmap to width x height unless it already has that size. */
    @JvmStatic
    fun resizeBitmapIfNeeded(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        if (bitmap.width == width && bitmap.height == height) {
            return bitmap
        }
        val resized = Bitmap.createScaledBitmap(bitmap, width, height, true)
        bitmap.recycle()
        return resized
    }
}
