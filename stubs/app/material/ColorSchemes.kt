// Stand-in for Material3's colour-scheme builders (darkColorScheme / lightColorScheme with their default masks,
// dynamic colours read from the system palette) under the names their callers use (ColorSchemes, DynamicColors),
// called members only. A scheme is the decompiled ColorScheme e0.i; colours are packed Longs (b1.r_2).
package app.material

import android.content.Context
import b1.r_2

object ColorSchemes {
    private val darkDefaults = Defaults(primary = 0xFFD0BCFFL, onPrimary = 0xFF381E72L, onSurface = 0xFFE6E1E5L, background = 0xFF1C1B1FL)
    private val lightDefaults = Defaults(primary = 0xFF6650A4L, onPrimary = 0xFFFFFFFFL, onSurface = 0xFF1C1B1FL, background = 0xFFFFFBFEL)

    private class Defaults(val primary: Long, val onPrimary: Long, val onSurface: Long, val background: Long)

    /**
     * The 44 colours come by position (1 primary, 2 onPrimary, 14 background, 17 onSurface, ...). Bit n-1 of
     * mask1 (positions 1 to 32) or of mask2 (positions 33 on) set means "not given": the default is used.
     */
    fun dark(vararg args: Any): e0.i = build(darkDefaults, args)

    fun light(vararg args: Any): e0.i = build(lightDefaults, args)

    /**
     * Only primary, onPrimary, onSurface and background reach the scheme, and mask2 is never read,
     * whereas Material3's scheme builders fill every colour role, each from its argument or its
     * default.
     */
    private fun build(defaults: Defaults, args: Array<out Any>): e0.i {
        val mask1 = args[44] as Int
        fun color(position: Int, default: Long): Long =
            if (mask1 and (1 shl (position - 1)) != 0) r_2.argbColor(default) else args[position - 1] as Long
        return e0.i(
            color(1, defaults.primary), color(2, defaults.onPrimary), color(17, defaults.onSurface),
            color(14, defaults.background)
        )
    }
}

object DynamicColors {
    /** A system colour resource as a packed colour. */
    fun color(context: Context, id: Int): Long = r_2.argbColor(context.getColor(id).toLong() and 0xFFFFFFFFL)

    fun tonalPalette(context: Context): TonalPalette = TonalPalette(context)
}

/** The roles of a dynamic scheme, each read from a tone of the system's accent / neutral palettes (Android 12+). */
class TonalPalette(private val context: Context) {
    private fun tone(name: String): Long {
        val id = context.resources.getIdentifier("system_$name", "color", "android")
        return DynamicColors.color(context, id)
    }

    val primaryFixed = tone("accent1_100")
    val primaryFixedDim = tone("accent1_200")
    val onPrimaryFixed = tone("accent1_900")
    val onPrimaryFixedVariant = tone("accent1_700")
    val lightPrimary = tone("accent1_600")
    val lightOnPrimary = tone("accent1_0")
    val darkOnPrimary = tone("accent1_800")
    val secondaryFixed = tone("accent2_100")
    val secondaryFixedDim = tone("accent2_200")
    val onSecondaryFixed = tone("accent2_900")
    val onSecondaryFixedVariant = tone("accent2_700")
    val lightSecondary = tone("accent2_600")
    val lightOnSecondary = tone("accent2_0")
    val darkOnSecondary = tone("accent2_800")
    val tertiaryFixed = tone("accent3_100")
    val tertiaryFixedDim = tone("accent3_200")
    val onTertiaryFixed = tone("accent3_900")
    val onTertiaryFixedVariant = tone("accent3_700")
    val lightTertiary = tone("accent3_600")
    val lightOnTertiary = tone("accent3_0")
    val darkOnTertiary = tone("accent3_800")
    val lightBackground = tone("neutral1_10")
    val lightOnBackground = tone("neutral1_900")
    val lightSurfaceVariant = tone("neutral2_100")
    val lightOnSurfaceVariant = tone("neutral2_700")
    val lightOutline = tone("neutral2_500")
    val lightOutlineVariant = tone("neutral2_200")
    val lightInverseSurface = tone("neutral1_800")
    val lightInverseOnSurface = tone("neutral1_50")
    val lightSurfaceDim = tone("neutral1_100")
    val lightSurfaceContainer = tone("neutral1_50")
    val lightSurfaceContainerHigh = tone("neutral1_100")
    val lightSurfaceContainerLow = tone("neutral1_50")
    val lightSurfaceContainerLowest = tone("neutral1_0")
    val darkBackground = tone("neutral1_900")
    val darkOutline = tone("neutral2_400")
    val darkSurfaceBright = tone("neutral1_700")
    val darkSurfaceContainer = tone("neutral1_800")
    val darkSurfaceContainerHigh = tone("neutral1_800")
    val darkSurfaceContainerHighest = tone("neutral1_700")
    val darkSurfaceContainerLowest = tone("neutral1_1000")
    val sharedTone = tone("neutral1_500")
}
