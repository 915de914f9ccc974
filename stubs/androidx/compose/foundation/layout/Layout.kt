// Stand-in for Compose Foundation layout modifiers (fillMaxSize, fillMaxWidth, height, size; FillElement and the
// obfuscated helper object c_2), called members only.
package androidx.compose.foundation.layout

import u0.m_2

/** fillMaxSize / fillMaxWidth element. */
data class FillElement(val direction: String, val fraction: Float) : m_2

/** height / size element, in dp. */
data class SizeElement(val width: Float?, val height: Float?) : m_2

object c_2 {
    /** Modifier.fillMaxWidth() */
    @JvmField
    val a = FillElement("Horizontal", 1f)

    /** Modifier.fillMaxSize() */
    @JvmField
    val b = FillElement("Both", 1f)

    /** modifier.height(dp) */
    @JvmStatic
    fun b(modifier: m_2, height: Float): m_2 = modifier.c(SizeElement(null, height))

    /** Modifier.size(dp) */
    @JvmStatic
    fun c(size: Float): m_2 = SizeElement(size, size)
}

fun m_2.fillMaxSize(): m_2 = c(c_2.b)

fun m_2.fillMaxWidth(): m_2 = c(c_2.a)

fun m_2.height(height: Float): m_2 = c_2.b(this, height)
