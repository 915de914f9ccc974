// Stand-in for Compose UI's Alignment companion (obfuscated u0.b_2), called members only.
package u0

/** One alignment, known by its name. */
class Alignment(val name: String) {
    override fun toString(): String = name
}

/**
 * Each alignment is only a name; no offsets are computed.
 */
object b_2 {
    /** TopStart, the default content alignment of a Box. */
    @JvmField
    val q = Alignment("TopStart")

    /** CenterHorizontally, the horizontal alignment of a Column. */
    @JvmField
    val y = Alignment("CenterHorizontally")
}
