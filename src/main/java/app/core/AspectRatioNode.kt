package app.core

/**
 * widthRatio and heightRatio both act as divisors below, so each must be nonzero on the branch
 * that divides by it.
 */
class AspectRatioNode : u0.l_2(), t1.t_2 {

    var widthRatio: Int = 0
    var heightRatio: Int = 0

    override fun t1.m0_2.N(measurable: r1.p_2, constraints: Long): t1.l0_2 {
        // Width goes into the high 32 bits, height into the low 32 bits
        val size = (widthRatio.toLong() shl 32) or (heightRatio.toLong() and 0xFFFFFFFFL)
        val targetSize = o2.b_2.d(constraints, size)
        val unwrappedWidth = o2.a_2.h(constraints)
        val unwrappedHeight = o2.a_2.g(constraints)
        // An unbounded side is derived from the bounded one using the ratio
        val scaledSize = if (unwrappedHeight == Integer.MAX_VALUE && unwrappedWidth != Integer.MAX_VALUE) {
            // Reads the width from the high 32 bits, the same layout used to pack size above.
            val packedWidth = targetSize shr 32
            val width = packedWidth.toInt()
            // Integer division truncates: ratio 16:9 at width 100 gives 900 / 16 = 56.
            val height = heightRatio * width / widthRatio
            o2.b_2.a(width, width, height, height)
        } else if (unwrappedWidth == Integer.MAX_VALUE && unwrappedHeight != Integer.MAX_VALUE) {
            val packedHeight = targetSize and 0xFFFFFFFFL
            val height = packedHeight.toInt()
            // With ratio 16:9 and height 90, width is 16 * 90 / 9 = 160.
            val width = widthRatio * height / heightRatio
            o2.b_2.a(width, width, height, height)
        } else {
            // Both sides bounded, or both unbounded: targetSize is used unchanged.
            val packedWidth = targetSize shr 32
            val width = packedWidth.toInt()
            val packedHeight = targetSize and 0xFFFFFFFFL
            val height = packedHeight.toInt()
            o2.b_2.a(width, width, height, height)
        }
        val placeable = measurable.c(scaledSize)
        return t1.m0_2.n0(this, placeable.d, placeable.e, PlaceableBlock(placeable, 0))
    }
}
