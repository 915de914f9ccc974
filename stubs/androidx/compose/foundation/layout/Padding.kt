// Stand-in for Compose Foundation's padding modifiers (obfuscated androidx.compose.foundation.layout.b_2) and
// BoxScope instance (a_2), called members only.
package androidx.compose.foundation.layout

import u0.m_2

/** padding element, in dp: all sides, or the bottom only. */
data class PaddingElement(val all: Float?, val bottom: Float?) : m_2

object b_2 {
    /** padding(all) */
    @JvmStatic
    fun b(modifier: m_2, all: Float): m_2 = modifier.c(PaddingElement(all, null))

    /** padding(bottom) */
    @JvmStatic
    fun d(modifier: m_2, bottom: Float): m_2 = modifier.c(PaddingElement(null, bottom))

    @JvmStatic
    fun d(modifier: m_2, bottom: Int): m_2 = d(modifier, bottom.toFloat())
}

/** BoxScopeInstance: a.a() aligns a child at the bottom centre of its box. */
class a_2 {
    fun a(): m_2 = AlignElement(u0.Alignment("BottomCenter"))

    companion object {
        @JvmField
        val a = a_2()
    }
}

data class AlignElement(val alignment: u0.Alignment) : m_2
