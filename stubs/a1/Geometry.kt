// Stand-in for Compose UI geometry (obfuscated a1.*: Offset b_2, Rect c_2), called members only. An Offset packs
// the float bits of x (high word) and y (low word) into one Long.
package a1

class b_2(@JvmField val a: Long) {
    companion object {
        /** plus */
        @JvmStatic
        fun c(first: Long, second: Long): Long {
            val x = Float.fromBits((first shr 32).toInt()) + Float.fromBits((second shr 32).toInt())
            val y = Float.fromBits(first.toInt()) + Float.fromBits(second.toInt())
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        }
    }
}

class c_2(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    /** translate(offset) */
    fun c(offset: Long): c_2 {
        val dx = Float.fromBits((offset shr 32).toInt())
        val dy = Float.fromBits(offset.toInt())
        return c_2(left + dx, top + dy, right + dx, bottom + dy)
    }
}
