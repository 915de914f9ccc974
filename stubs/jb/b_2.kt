// Stand-in for Compose helpers under the obfuscated name jb.b_2 (Spacer, Int.sp), called members only.
package jb

/**
 * c emits no layout, so the modifier's size reserves no room, unlike Compose's Spacer.
 */
object b_2 {
    /** Spacer: takes room only, shows nothing. */
    @JvmStatic
    fun c(composer: i0.r_2, modifier: u0.m_2) {
    }

    /** Int.sp packed as a TextUnit: 1 in the high word (sp), the float bits in the low word. */
    @JvmStatic
    fun p(value: Int): Long = 4294967296L or (java.lang.Float.floatToRawIntBits(value.toFloat()).toLong() and 0xffffffffL)
}
