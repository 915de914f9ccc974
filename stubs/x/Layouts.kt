// Stand-in for Compose Foundation layout internals (obfuscated x.*: Box k_2, Column o_2, Row a0_2, Arrangement h_2
// and spacedBy d, column scope r_2, box measure policies j_2), called members only.
package x

/** A measure policy, known by its kind and settings (used only to describe a layout). */
data class MeasurePolicy(val kind: String, val arrangement: Any?, val alignment: Any?)

/** One arrangement, known by its name. */
open class Arrangement(val name: String) {
    override fun toString(): String = name
}

/** Arrangement.spacedBy(space, alignment) */
class d(@JvmField val space: Float, @JvmField val alignment: Any?) : Arrangement("spacedBy($space)")

/** Arrangement */
object h_2 {
    /** Arrangement.Top */
    @JvmField
    val b = Arrangement("Top")
}

/** Box */
object k_2 {
    /** Box(modifier) without content: a layout node with the empty box policy. */
    @JvmStatic
    fun a(modifier: u0.m_2, composer: i0.r_2, changed: Int) {
        // The changed argument is ignored here, whereas Compose uses it to skip recomposition when
        // the arguments have not changed.
        app.splash.SplashHelpers.EmptyBox(composer, modifier)
    }

    /** rememberBoxMeasurePolicy(alignment, propagateMinConstraints) */
    @JvmStatic
    fun d(alignment: Any?, propagateMinConstraints: Boolean): MeasurePolicy = MeasurePolicy("Box", null, alignment)
}

/** Box's measure policies: c is the policy of a Box without content. */
object j_2 {
    /**
     * This is only a descriptor. Compose's empty-box policy measures the node to its minimum
     * constraints, and this one measures nothing.
     */
    @JvmField
    val c = MeasurePolicy("Box", null, null)
}

/** Column */
object o_2 {
    /** columnMeasurePolicy(verticalArrangement, horizontalAlignment) */
    @JvmStatic
    fun a(arrangement: Any?, alignment: Any?, composer: i0.r_2, changed: Int): MeasurePolicy =
        MeasurePolicy("Column", arrangement, alignment)
}

/** Row */
object a0_2 {
    /** rowMeasurePolicy(horizontalArrangement) */
    @JvmStatic
    fun a(arrangement: Any?, composer: i0.r_2): MeasurePolicy = MeasurePolicy("Row", arrangement, null)
}

/** ColumnScope: a() is the modifier a child adds inside the column (none here). */
object r_2 {
    @JvmStatic
    fun a(): u0.m_2 = u0.m_2
}
