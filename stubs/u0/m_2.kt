// Stand-in for Compose UI's Modifier interface (obfuscated u0.m_2), called members only.
// androidx.compose.ui.Modifier is a typealias to this type; its companion is the empty modifier.
package u0

interface m_2 {
    /** then: this modifier followed by [other]. */
    fun c(other: m_2): m_2 = if (other === Companion) this else CombinedModifier(this, other)

    /** The single elements of this modifier, outermost first. */
    fun elements(): List<m_2> = listOf(this)

    /** The empty modifier (`Modifier` in source code, u0.j_2.a in decompiled code). */
    companion object : m_2 {
        override fun c(other: m_2): m_2 = other
        override fun elements(): List<m_2> = emptyList()
        override fun toString(): String = "Modifier"
    }
}

class CombinedModifier(val outer: m_2, val inner: m_2) : m_2 {
    override fun elements(): List<m_2> = outer.elements() + inner.elements()
    /**
     * Joins the elements with spaces, unlike Compose, which prints them comma-separated inside
     * square brackets.
     */
    override fun toString(): String = elements().joinToString(" ")
}

/** Modifier.Companion under its decompiled name: `a` is the empty modifier. */
object j_2 {
    @JvmField
    val a: m_2 = m_2
}
