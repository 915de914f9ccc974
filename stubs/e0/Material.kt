// Stand-in for Material3 internals (obfuscated e0.*: Text p0_2, Button d0_2, ButtonColors a_2, ColorScheme i,
// colour-scheme local and tokens j_2), called members only.
package e0

import androidx.compose.runtime.UiNode

/** ButtonColors: container a, content b, disabled container c, disabled content d. */
class a_2(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Long, @JvmField val d: Long)

/** ColorScheme: the colours of the theme; W caches the default button colours. */
class i(
    @JvmField val primary: Long,
    @JvmField val onPrimary: Long,
    @JvmField val onSurface: Long,
    @JvmField val background: Long
) {
    @JvmField
    var W: a_2? = null
}

object j_2 {
    /** LocalColorScheme */
    @JvmField
    val a = androidx.compose.runtime.staticCompositionLocalOf {
        i(b1.r_2.argbColor(0xFF6650A4L), b1.r_2.c, b1.r_2.argbColor(0xFF1C1B1FL), b1.r_2.argbColor(0xFFFFFBFEL))
    }

    /** fromToken: the scheme's colour for a token */
    @JvmStatic
    fun b(scheme: i, token: h0.ColorToken): Long = when (token) {
        h0.ColorToken.Primary -> scheme.primary
        h0.ColorToken.OnPrimary -> scheme.onPrimary
        h0.ColorToken.OnSurface -> scheme.onSurface
    }
}

/** Text */
object p0_2 {
    @JvmStatic
    fun b(
        text: String, modifier: u0.m_2?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: Any?, composer: i0.r_2, changed: Int, changed1: Int, defaults: Int
    ) {
        // Only the text and a click action are kept; colour, size, weight, alignment and line
        // limits are dropped, whereas Material3's Text applies them.
        val node = UiNode("text")
        node.text = text
        node.onClick = clickAction(modifier)
        composer.emit(node)
    }
}

/** The click action a clickable element of the modifier carries, if any. */
internal fun clickAction(modifier: u0.m_2?): (() -> Unit)? =
    modifier?.elements()?.filterIsInstance<androidx.compose.foundation.ClickableElement>()?.firstOrNull()?.onClick

/** Button */
object d0_2 {
    /**
     * Button(onClick, modifier, enabled, shape, colors, ...). The decompiled caller drops its default mask, so
     * enabled arrives as false when it was left at its default (true); the button stays clickable. The label
     * comes from a content lambda (Function3 of scope, composer, changed) when one is passed.
     */
    @JvmStatic
    fun a(
        onClick: kotlin.jvm.functions.Function0<*>, modifier: u0.m_2, enabled: Boolean, shape: Any?, colors: a_2, elevation: Any?,
        content: Any?, composer: i0.r_2, changed: Int
    ) {
        // Shape, colours and elevation are ignored, whereas Material3 draws the container with
        // them.
        val node = UiNode("button")
        node.onClick = { onClick.invoke() }
        // A composable lambda (q0.e_2) is a Function2 too, so an `as? Function3` check would not see it.
        @Suppress("UNCHECKED_CAST")
        val label = if (content is q0.e_2) content else content as? Function3<Any?, Any?, Any?, Any?>
        composer.emit(node, label?.let { { it.invoke(null, composer, 0) } })
    }
}
