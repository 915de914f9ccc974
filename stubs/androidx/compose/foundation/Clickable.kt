// Stand-in for Compose Foundation's Modifier.clickable (obfuscated androidx.compose.foundation.a_2.c), called
// members only. The element carries the click action for the leaf that uses the modifier.
package androidx.compose.foundation

import u0.m_2

class ClickableElement(val onClick: () -> Unit) : m_2 {
    override fun toString(): String = "clickable"
}

object a_2 {
    /** modifier.clickable(onClick) */
    @JvmStatic
    fun c(modifier: m_2, onClick: kotlin.jvm.functions.Function0<*>): m_2 = modifier.c(ClickableElement { onClick.invoke() })
}
