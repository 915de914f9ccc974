// Stand-in for Compose UI's unit helpers (obfuscated o2.*: Constraints a_2/b_2, TextUnitType n_2), called members
// only. Constraints pack minWidth, maxWidth, minHeight, maxHeight into one Long, 16 bits each; 0xFFFF is unbounded.
package o2

object a_2 {
    private fun field(constraints: Long, index: Int): Int {
        val value = ((constraints ushr (16 * index)) and 0xFFFFL).toInt()
        return if (value == 0xFFFF) Integer.MAX_VALUE else value
    }

    @JvmStatic
    fun minWidth(constraints: Long): Int = field(constraints, 0)

    /** maxWidth */
    @JvmStatic
    fun h(constraints: Long): Int = field(constraints, 1)

    @JvmStatic
    fun minHeight(constraints: Long): Int = field(constraints, 2)

    /** maxHeight */
    @JvmStatic
    fun g(constraints: Long): Int = field(constraints, 3)
}

object b_2 {
    /**
     * From 0x10000 up only the low 16 bits are kept (70000 packs as 4464); Compose's Constraints
     * varies its field widths to hold sizes of up to 18 bits.
     */
    private fun pack(value: Int): Long = if (value == Integer.MAX_VALUE) 0xFFFFL else (value.toLong() and 0xFFFFL)

    /** Constraints(minWidth, maxWidth, minHeight, maxHeight) */
    @JvmStatic
    fun a(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        pack(minWidth) or (pack(maxWidth) shl 16) or (pack(minHeight) shl 32) or (pack(maxHeight) shl 48)

    /** constrain(size): the packed (width shl 32 | height) size clamped to the constraints. */
    @JvmStatic
    fun d(constraints: Long, size: Long): Long {
        val width = (size shr 32).toInt().coerceIn(a_2.minWidth(constraints), a_2.h(constraints))
        val height = size.toInt().coerceIn(a_2.minHeight(constraints), a_2.g(constraints))
        return (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
    }
}

/** TextUnitType.Companion: b is Sp. */
object n_2 {
    @JvmField
    val b: Long = 4294967296L
}
