// Stand-in for Compose Foundation's RoundedCornerShape (obfuscated z.e_2), called members only.
package z

import androidx.compose.ui.graphics.Shape

/**
 * Holds one radius, while Compose's shape keeps a size for each corner.
 */
data class e_2(val radius: Float) : Shape {
    companion object {
        /** RoundedCornerShape(radius.dp) */
        @JvmStatic
        fun a(radius: Float): e_2 = e_2(radius)
    }
}
