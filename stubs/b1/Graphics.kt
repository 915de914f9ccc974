// Stand-in for Compose UI graphics (obfuscated b1.*: Color r_2, RectHelper f0_2), called members only. A colour is
// a Long holding the ARGB int in its high 32 bits; 16L is Color.Unspecified.
package b1

object r_2 {
    @JvmStatic
    fun argbColor(value: Long): Long = value shl 32

    /** Color.White */
    @JvmField
    val c: Long = argbColor(0xFFFFFFFFL)

    /** Color.Gray */
    @JvmField
    val g: Long = argbColor(0xFF888888L)

    /** copy(alpha) */
    @JvmStatic
    fun b(color: Long, alpha: Float): Long {
        val rgb = (color ushr 32) and 0xFFFFFFL
        val a = (alpha.coerceIn(0f, 1f) * 255f + 0.5f).toLong()
        return argbColor((a shl 24) or rgb)
    }
}

object f0_2 {
    /** toAndroidRect */
    @JvmStatic
    fun p(rect: a1.c_2): android.graphics.Rect =
        android.graphics.Rect(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
}
