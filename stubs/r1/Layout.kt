// Stand-in for Compose UI's layout API (obfuscated r1.*: ContentScale values f, Measurable p_2, Placeable,
// composition-local holder t_2), called members only.
package r1

/** One ContentScale, known by its name. */
class ContentScale(val name: String) {
    override fun toString(): String = name
}

/** ContentScale.Companion */
object f {
    @JvmField
    val a = ContentScale("Fit")

    @JvmField
    val b = ContentScale("Crop")
}

/** Placeable: d is its width, e its height. */
open class Placeable(@JvmField val d: Int, @JvmField val e: Int) {
    @JvmField
    var x: Int = 0

    @JvmField
    var y: Int = 0

    /**
     * Only records x and y; nothing is laid out or drawn.
     */
    fun placeAt(x: Int, y: Int) {
        this.x = x
        this.y = y
    }
}

/** Measurable: c(constraints) measures it. */
interface p_2 {
    fun c(constraints: Long): Placeable
}

/** Holder of the composition local that layout modifier nodes read (LocalDensity). */
object t_2 {
    @JvmField
    val a: Any = Any()
}
