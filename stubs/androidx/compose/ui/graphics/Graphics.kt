// Stand-in for Compose UI graphics' Color constants, Shape and RectangleShape, called members only.
package androidx.compose.ui.graphics

/** Colours are packed Longs, as in the decompiled code (b1.r_2). */
object Color {
    val White: Long
        get() = b1.r_2.c
}

/**
 * Declares no createOutline, unlike the Compose Shape interface.
 */
interface Shape

object RectangleShape : Shape {
    override fun toString(): String = "RectangleShape"
}
