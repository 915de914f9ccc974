/*
 * Emits one styled text as a button label, with the text chosen by kind; CONTACT_SUPPORT and RETRY
 * are shared instances for the two kinds.
 */
package app.support

import e0.p0_2

// Button label content; kind 0 shows "Contact Support", any other kind shows "Retry"
class SupportButtonContent(val kind: Int) : w9.c_2 {
    override fun a(o: Any?, o1: Any?, o2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = o1 as i0.r_2
                val changed = (o2 as Number).toInt()
                // When bits 0x11 of the change flags equal 16 and the composer can skip, nothing
                // is redrawn.
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.Q()
                } else {
                    val color = b1.r_2.c
                    val fontWeight = g2.k_2.q
                    p0_2.b(
                        "Contact Support", null, color, jb.b_2.p(16), fontWeight, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1597830, 0, 262058
                    )
                }
                return Unit
            }
            else -> {
                val composer = o1 as i0.r_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.Q()
                } else {
                    // Retry is drawn with default color and size, unlike the Contact Support
                    // label, which sets its color, size 16 and a font weight.
                    p0_2.b("Retry", null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 6, 27648, 237566)
                }
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val CONTACT_SUPPORT = SupportButtonContent(0)
        @JvmField
        val RETRY = SupportButtonContent(1)
    }
}
