/*
 * Sizes its one child to exact dimensions taken from the widthRatio:heightRatio pair. When exactly
 * one side of the incoming constraints is unbounded, that side is computed from the other side and
 * the ratio.
 */
package app.core

class AspectRatioNode : u0.l_2(), t1.t_2 {

    /**
     * Both ratios start at 0. They must be set to nonzero values before measuring, or the division
     * in either single-unbounded branch throws.
     */
    var widthRatio: Int = 0
    var heightRatio: Int = 0

    override fun t1.m0_2.N(measurable: r1.p_2, constraints: Long): t1.l0_2 {
        // Width goes into the high 32 bits, height into the low 32 bits
        val size = (widthRatio.toLong() shl 32) or (heightRatio.toLong() and 0xFFFFFFFFL)
        val targetSize = o2.b_2.d(constraints, size)
        val maxWidth = o2.a_2.h(constraints)
        val maxHeight = o2.a_2.g(constraints)
        // An unbounded side is derived from the bounded one using the ratio
        val childConstraints = if (maxHeight == Integer.MAX_VALUE && maxWidth != Integer.MAX_VALUE) {
            val width = (targetSize shr 32).toInt()
            // Integer division truncates. For example, with 16:9 and width 320, the height is
            // 9*320/16 = 180.
            val height = heightRatio * width / widthRatio
            o2.b_2.a(width, width, height, height)
        } else if (maxWidth == Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
            val height = (targetSize and 0xFFFFFFFFL).toInt()
            // Same rule the other way: with 16:9 and height 180, the width is 16*180/9 = 320.
            val width = widthRatio * height / heightRatio
            o2.b_2.a(width, width, height, height)
        } else {
            val width = (targetSize shr 32).toInt()
            val height = (targetSize and 0xFFFFFFFFL).toInt()
            // Both sides are bounded or both are unbounded, so both halves of targetSize are used
            // unchanged.
            o2.b_2.a(width, width, height, height)
        }
        val placeable = measurable.c(childConstraints)
        return t1.m0_2.n0(this, placeable.d, placeable.e, PlaceableBlock(placeable, 0))
    }
}
