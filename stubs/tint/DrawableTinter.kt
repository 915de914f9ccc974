// Stand-in for AppCompat's tint internals (tint.DrawableTinter, tint.DrawableUtils, tint.TintInfo),
// called members only.
package tint

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

class TintInfo(val tintList: ColorStateList? = null, val tintMode: PorterDuff.Mode? = null)

object DrawableTinter {
    /**
     * Sets the tint list and state only when a list is given, and the mode only when one is given;
     * nothing is cleared otherwise.
     */
    fun tintDrawable(drawable: Drawable, info: TintInfo, state: IntArray) {
        val list = info.tintList
        if (list != null) {
            drawable.setTintList(list)
            drawable.state = state
        }
        if (info.tintMode != null) drawable.setTintMode(info.tintMode)
    }
}

object DrawableUtils {
    /**
     * Does nothing here; the drawable is left as it is.
     */
    fun fixDrawable(drawable: Drawable) {}

    fun parseTintMode(value: Int, fallback: PorterDuff.Mode?): PorterDuff.Mode? = when (value) {
        3 -> PorterDuff.Mode.SRC_OVER
        5 -> PorterDuff.Mode.SRC_IN
        9 -> PorterDuff.Mode.SRC_ATOP
        14 -> PorterDuff.Mode.MULTIPLY
        15 -> PorterDuff.Mode.SCREEN
        16 -> PorterDuff.Mode.ADD
        else -> fallback
    }
}
