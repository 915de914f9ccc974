/*
 * Loads a typeface from assets for each entry in the receiver's f map and stores it, adjusted to
 * the entry's style text, in entry.c. An entry whose asset fails to load is skipped, and its c is
 * left unchanged.
 */
package app.core

import android.content.Context
import android.graphics.Typeface

fun b5.a_2.loadTypefaces(context: Context, assetPrefix: String, assetSuffix: String): suspend ga.x_2.() -> Unit = {
    for (entry in this@loadTypefaces.f.values) {
        val fontName = entry.a
        val style = entry.b
        // For example, prefix "fonts/", name "Roba" and suffix ".ttf" give "fonts/Roba.ttf".
        val path = "$assetPrefix$fontName$assetSuffix"
        val typeface: Typeface = try {
            Typeface.createFromAsset(context.assets, path)
        } catch (e: Exception) {
            n5.d.a.javaClass
            continue
        }
        try {
            // The match is case-sensitive, so "BoldItalic" gives BOLD_ITALIC and "bold" gives
            // NORMAL.
            val isItalic = style.contains("Italic")
            val isBold = style.contains("Bold")
            val styleInt = when {
                isItalic && isBold -> Typeface.BOLD_ITALIC
                isItalic -> Typeface.ITALIC
                isBold -> Typeface.BOLD
                else -> Typeface.NORMAL
            }
            // A derived typeface is created only when the loaded one's style differs from the
            // wanted style.
            entry.c = if (typeface.style != styleInt) {
                Typeface.create(typeface, styleInt)
            } else {
                typeface
            }
        } catch (e: Exception) {
            n5.d.a.javaClass
        }
    }
}
