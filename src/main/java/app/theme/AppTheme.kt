/*
 * Chooses a colour scheme and wraps the given content in MaterialTheme with it. The choice runs
 * through three sources. On API 34 and up it reads platform colour resources through
 * DynamicColors.color. On API 31 to 33 it uses a palette from DynamicColors.tonalPalette.
 * Otherwise, or whenever dynamic colour is turned off, it uses the two fixed schemes built at the
 * top of the file. Each source yields a dark or a light scheme according to darkTheme, giving six
 * possible results, all built with ColorSchemes.dark or ColorSchemes.light from the same
 * positional order of 44 colours followed by two integers.
 */
package app.theme

import android.content.res.Configuration
import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.material.ColorSchemes
import app.material.DynamicColors

/**
 * Built once when the file's top-level values are first used, and shared by every AppTheme call
 * that falls through to the static case. The arguments keep the same positional order as the
 * dynamic schemes below: DarkPrimary, DarkSecondary and DarkTertiary sit in the first, sixth and
 * tenth slots, where the dynamic branches put primary, secondary and tertiary. The remaining 41
 * colour slots are 0L. The trailing -546 and 65535 are passed through unchanged and differ from
 * the integers used in the other branches.
 */
val darkColorScheme =
    ColorSchemes.dark(
        DarkPrimary, 0L, 0L, 0L, 0L, DarkSecondary, 0L, 0L, 0L, DarkTertiary,
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
        0L, 0L, 0L, 0L,
        -546,
        65535,
    )

/**
 * Same layout as darkColorScheme, with the Light constants in slots one, six and ten and
 * ColorSchemes.light as the builder. Only those three colours and the builder differ between the
 * two static schemes.
 */
val lightColorScheme =
    ColorSchemes.light(
        LightPrimary, 0L, 0L, 0L, 0L, LightSecondary, 0L, 0L, 0L, LightTertiary,
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
        0L, 0L, 0L, 0L,
        -546,
        65535,
    )

/**
 * darkTheme defaults to true only when the night bits of the current configuration's uiMode,
 * isolated with UI_MODE_NIGHT_MASK, equal UI_MODE_NIGHT_YES, so a night mode of no or undefined
 * gives a light scheme. A value passed by the caller replaces that reading. dynamicColor defaults
 * to true, which lets the platform-derived branches run whenever the API level allows.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = LocalConfiguration.current.run { (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES },
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Gate for every dynamic branch: it needs API 31 (S) or later and dynamicColor. Example: on
    // API 30 this is false whatever dynamicColor says, so materialYouDynamicTheme is false too and
    // the static schemes are used.
    val materialYouColors = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && dynamicColor
    // Narrows the dynamic case to API 34 (UPSIDE_DOWN_CAKE) and up, where the
    // android.R.color.system_* role resources read below are defined. Example: API 33 with
    // dynamicColor true gives materialYouColors true and this false, so the tonal-palette branch
    // runs. API 34 with dynamicColor false gives both false.
    val materialYouDynamicTheme = materialYouColors && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    // The when yields the scheme directly. materialYouColors is tested first and the API 34 test
    // sits inside it, so dynamicColor false always reaches the static else.
    val colorScheme =
        when {
            materialYouColors -> {
                // The context is read only on the dynamic path, because both the resource lookups
                // and the tonal palette need it; the static path never touches LocalContext.
                val context = LocalContext.current
                // Per-role platform resources when the API allows, otherwise the tonal palette
                // from the same context.
                if (materialYouDynamicTheme) {
                    // darkTheme selects both the builder and the _dark or _light resource suffix
                    // used in most slots.
                    if (darkTheme) {
                        // Each argument reads one platform colour by resource id through
                        // DynamicColors.color, in the same 44-slot order as the static schemes.
                        // Most slots take the _dark resource of their role, with these exceptions:
                        // the fifth, twenty-first and twenty-second take system_primary_light,
                        // system_surface_light and system_on_surface_light; the twentieth repeats
                        // system_primary_dark; and the twenty-fifth is 0L. The last twelve colour
                        // slots use fixed roles that have no dark or light form. The closing
                        // 331350016 and 0 are the same as in the light call of this case.
                        ColorSchemes.dark(
                            DynamicColors.color(context, android.R.color.system_primary_dark),
                            DynamicColors.color(context, android.R.color.system_on_primary_dark),
                            DynamicColors.color(context, android.R.color.system_primary_container_dark),
                            DynamicColors.color(context, android.R.color.system_on_primary_container_dark),
                            DynamicColors.color(context, android.R.color.system_primary_light),
                            DynamicColors.color(context, android.R.color.system_secondary_dark),
                            DynamicColors.color(context, android.R.color.system_on_secondary_dark),
                            DynamicColors.color(context, android.R.color.system_secondary_container_dark),
                            DynamicColors.color(context, android.R.color.system_on_secondary_container_dark),
                            DynamicColors.color(context, android.R.color.system_tertiary_dark),
                            DynamicColors.color(context, android.R.color.system_on_tertiary_dark),
                            DynamicColors.color(context, android.R.color.system_tertiary_container_dark),
                            DynamicColors.color(context, android.R.color.system_on_tertiary_container_dark),
                            DynamicColors.color(context, android.R.color.system_background_dark),
                            DynamicColors.color(context, android.R.color.system_on_background_dark),
                            DynamicColors.color(context, android.R.color.system_surface_dark),
                            DynamicColors.color(context, android.R.color.system_on_surface_dark),
                            DynamicColors.color(context, android.R.color.system_surface_variant_dark),
                            DynamicColors.color(context, android.R.color.system_on_surface_variant_dark),
                            DynamicColors.color(context, android.R.color.system_primary_dark),
                            DynamicColors.color(context, android.R.color.system_surface_light),
                            DynamicColors.color(context, android.R.color.system_on_surface_light),
                            DynamicColors.color(context, android.R.color.system_outline_dark),
                            DynamicColors.color(context, android.R.color.system_outline_variant_dark),
                            0L,
                            DynamicColors.color(context, android.R.color.system_surface_bright_dark),
                            DynamicColors.color(context, android.R.color.system_surface_container_dark),
                            DynamicColors.color(context, android.R.color.system_surface_container_high_dark),
                            DynamicColors.color(context, android.R.color.system_surface_container_highest_dark),
                            DynamicColors.color(context, android.R.color.system_surface_container_low_dark),
                            DynamicColors.color(context, android.R.color.system_surface_container_lowest_dark),
                            DynamicColors.color(context, android.R.color.system_surface_dim_dark),
                            DynamicColors.color(context, android.R.color.system_primary_fixed),
                            DynamicColors.color(context, android.R.color.system_primary_fixed_dim),
                            DynamicColors.color(context, android.R.color.system_on_primary_fixed),
                            DynamicColors.color(context, android.R.color.system_on_primary_fixed_variant),
                            DynamicColors.color(context, android.R.color.system_secondary_fixed),
                            DynamicColors.color(context, android.R.color.system_secondary_fixed_dim),
                            DynamicColors.color(context, android.R.color.system_on_secondary_fixed),
                            DynamicColors.color(
                                context, android.R.color.system_on_secondary_fixed_variant
                            ),
                            DynamicColors.color(
                                context, android.R.color.system_tertiary_fixed
                            ),
                            DynamicColors.color(context, android.R.color.system_tertiary_fixed_dim),
                            DynamicColors.color(
                                context, android.R.color.system_on_tertiary_fixed
                            ),
                            DynamicColors.color(
                                context, android.R.color.system_on_tertiary_fixed_variant
                            ),
                            331350016,
                            0,
                        )
                    } else {
                        // Mirror of the dark call: _light resources fill most slots. The fifth,
                        // twenty-first and twenty-second take system_primary_dark,
                        // system_surface_dark and system_on_surface_dark, the twentieth repeats
                        // system_primary_light, and the twenty-fifth is 0L. The same twelve fixed
                        // roles and trailing integers follow.
                        ColorSchemes.light(
                            DynamicColors.color(context, android.R.color.system_primary_light),
                            DynamicColors.color(context, android.R.color.system_on_primary_light),
                            DynamicColors.color(context, android.R.color.system_primary_container_light),
                            DynamicColors.color(context, android.R.color.system_on_primary_container_light),
                            DynamicColors.color(context, android.R.color.system_primary_dark),
                            DynamicColors.color(context, android.R.color.system_secondary_light),
                            DynamicColors.color(context, android.R.color.system_on_secondary_light),
                            DynamicColors.color(context, android.R.color.system_secondary_container_light),
                            DynamicColors.color(context, android.R.color.system_on_secondary_container_light),
                            DynamicColors.color(context, android.R.color.system_tertiary_light),
                            DynamicColors.color(context, android.R.color.system_on_tertiary_light),
                            DynamicColors.color(context, android.R.color.system_tertiary_container_light),
                            DynamicColors.color(context, android.R.color.system_on_tertiary_container_light),
                            DynamicColors.color(context, android.R.color.system_background_light),
                            DynamicColors.color(context, android.R.color.system_on_background_light),
                            DynamicColors.color(context, android.R.color.system_surface_light),
                            DynamicColors.color(context, android.R.color.system_on_surface_light),
                            DynamicColors.color(context, android.R.color.system_surface_variant_light),
                            DynamicColors.color(context, android.R.color.system_on_surface_variant_light),
                            DynamicColors.color(context, android.R.color.system_primary_light),
                            DynamicColors.color(context, android.R.color.system_surface_dark),
                            DynamicColors.color(context, android.R.color.system_on_surface_dark),
                            DynamicColors.color(context, android.R.color.system_outline_light),
                            DynamicColors.color(context, android.R.color.system_outline_variant_light),
                            0L,
                            DynamicColors.color(context, android.R.color.system_surface_bright_light),
                            DynamicColors.color(context, android.R.color.system_surface_container_light),
                            DynamicColors.color(context, android.R.color.system_surface_container_high_light),
                            DynamicColors.color(context, android.R.color.system_surface_container_highest_light),
                            DynamicColors.color(
                                context, android.R.color.system_surface_container_low_light
                            ),
                            DynamicColors.color(context, android.R.color.system_surface_container_lowest_light),
                            DynamicColors.color(context, android.R.color.system_surface_dim_light),
                            DynamicColors.color(context, android.R.color.system_primary_fixed),
                            DynamicColors.color(context, android.R.color.system_primary_fixed_dim),
                            DynamicColors.color(context, android.R.color.system_on_primary_fixed),
                            DynamicColors.color(
                                context, android.R.color.system_on_primary_fixed_variant
                            ),
                            DynamicColors.color(context, android.R.color.system_secondary_fixed),
                            DynamicColors.color(
                                context, android.R.color.system_secondary_fixed_dim
                            ),
                            DynamicColors.color(
                                context, android.R.color.system_on_secondary_fixed
                            ),
                            DynamicColors.color(
                                context, android.R.color.system_on_secondary_fixed_variant
                            ),
                            DynamicColors.color(
                                context, android.R.color.system_tertiary_fixed
                            ),
                            DynamicColors.color(context, android.R.color.system_tertiary_fixed_dim),
                            DynamicColors.color(
                                context, android.R.color.system_on_tertiary_fixed
                            ),
                            DynamicColors.color(context, android.R.color.system_on_tertiary_fixed_variant),
                            331350016,
                            0,
                        )
                    }
                } else {
                    // On API 31 to 33, colours come from one palette object built by
                    // DynamicColors.tonalPalette rather than from per-role resources. Both the
                    // dark and light schemes below read their slots from its fields.
                    val scheme = DynamicColors.tonalPalette(context)
                    // Both calls read the same palette; darkTheme only picks the builder and the
                    // fields.
                    if (darkTheme) {
                        // Fills the same 44 slots from palette fields, and one field can serve
                        // several slots. darkBackground goes to the fourteenth, sixteenth and
                        // thirty-second, lightSurfaceVariant to the fifteenth, seventeenth and
                        // twenty-first, and primaryFixedDim to the first and twentieth. The
                        // twenty-fifth slot takes sharedTone here instead of 0L. The trailing pair
                        // is 62914560 and 0, as in the light call below.
                        ColorSchemes.dark(
                            scheme.primaryFixedDim,
                            scheme.darkOnPrimary,
                            scheme.onPrimaryFixedVariant,
                            scheme.primaryFixed,
                            scheme.lightPrimary,
                            scheme.secondaryFixedDim,
                            scheme.darkOnSecondary,
                            scheme.onSecondaryFixedVariant,
                            scheme.secondaryFixed,
                            scheme.tertiaryFixedDim,
                            scheme.darkOnTertiary,
                            scheme.onTertiaryFixedVariant,
                            scheme.tertiaryFixed,
                            scheme.darkBackground,
                            scheme.lightSurfaceVariant,
                            scheme.darkBackground,
                            scheme.lightSurfaceVariant,
                            scheme.lightOnSurfaceVariant,
                            scheme.lightOutlineVariant,
                            scheme.primaryFixedDim,
                            scheme.lightSurfaceVariant,
                            scheme.lightInverseSurface,
                            scheme.darkOutline,
                            scheme.lightOnSurfaceVariant,
                            scheme.sharedTone,
                            scheme.darkSurfaceBright,
                            scheme.darkSurfaceContainer,
                            scheme.darkSurfaceContainerHigh,
                            scheme.darkSurfaceContainerHighest,
                            scheme.lightOnBackground,
                            scheme.darkSurfaceContainerLowest,
                            scheme.darkBackground,
                            scheme.primaryFixed,
                            scheme.primaryFixedDim,
                            scheme.onPrimaryFixed,
                            scheme.onPrimaryFixedVariant,
                            scheme.secondaryFixed,
                            scheme.secondaryFixedDim,
                            scheme.onSecondaryFixed,
                            scheme.onSecondaryFixedVariant,
                            scheme.tertiaryFixed,
                            scheme.tertiaryFixedDim,
                            scheme.onTertiaryFixed,
                            scheme.onTertiaryFixedVariant,
                            62914560,
                            0,
                        )
                    } else {
                        // Light-named fields fill most of their own roles. lightBackground is
                        // reused in the fourteenth, sixteenth and twenty-sixth slots,
                        // lightOnBackground in the fifteenth and seventeenth, and lightPrimary in
                        // the first and twentieth. As in the dark call, the fixed-role fields fill
                        // the last twelve colour slots and sharedTone fills the twenty-fifth.
                        ColorSchemes.light(
                            scheme.lightPrimary,
                            scheme.lightOnPrimary,
                            scheme.primaryFixed,
                            scheme.onPrimaryFixed,
                            scheme.primaryFixedDim,
                            scheme.lightSecondary,
                            scheme.lightOnSecondary,
                            scheme.secondaryFixed,
                            scheme.onSecondaryFixed,
                            scheme.lightTertiary,
                            scheme.lightOnTertiary,
                            scheme.tertiaryFixed,
                            scheme.onTertiaryFixed,
                            scheme.lightBackground,
                            scheme.lightOnBackground,
                            scheme.lightBackground,
                            scheme.lightOnBackground,
                            scheme.lightSurfaceVariant,
                            scheme.lightOnSurfaceVariant,
                            scheme.lightPrimary,
                            scheme.lightInverseSurface,
                            scheme.lightInverseOnSurface,
                            scheme.lightOutline,
                            scheme.lightOutlineVariant,
                            scheme.sharedTone,
                            scheme.lightBackground,
                            scheme.lightSurfaceContainer,
                            scheme.lightSurfaceContainerHigh,
                            scheme.lightSurfaceVariant,
                            scheme.lightSurfaceContainerLow,
                            scheme.lightSurfaceContainerLowest,
                            scheme.lightSurfaceDim,
                            scheme.primaryFixed,
                            scheme.primaryFixedDim,
                            scheme.onPrimaryFixed,
                            scheme.onPrimaryFixedVariant,
                            scheme.secondaryFixed,
                            scheme.secondaryFixedDim,
                            scheme.onSecondaryFixed,
                            scheme.onSecondaryFixedVariant,
                            scheme.tertiaryFixed,
                            scheme.tertiaryFixedDim,
                            scheme.onTertiaryFixed,
                            scheme.onTertiaryFixedVariant,
                            62914560,
                            0,
                        )
                    }
                }
            }

            else ->
                if (darkTheme) {
                    // Reached below API 31 or whenever dynamicColor is false. It returns the
                    // shared top-level scheme, so nothing is rebuilt on each call.
                    darkColorScheme
                } else {
                    // Light counterpart, chosen when darkTheme is false.
                    lightColorScheme
                }
        }

    // Every branch ends here with the chosen scheme. Typography is the same AppTypography in all
    // six cases, so only colours change with API level, dynamicColor and darkTheme.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = AppTypography,
        content = content,
    )
}
