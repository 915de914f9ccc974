/*
 * Top-level values built once when the file's class loads: three dark and three light colours from
 * packed ARGB literals, and the default Material 3 Typography.
 */
package app.theme

import androidx.compose.material3.Typography

// The app's fixed theme colours (packed ARGB, as b1.r_2 colours) and text styles.
val DarkPrimary = b1.r_2.argbColor(0xFFD0BCFFL)
val DarkSecondary = b1.r_2.argbColor(0xFFCCC2DCL)
val DarkTertiary = b1.r_2.argbColor(0xFFEFB8C8L)

val LightPrimary = b1.r_2.argbColor(0xFF6650A4L)
val LightSecondary = b1.r_2.argbColor(0xFF625B71L)
val LightTertiary = b1.r_2.argbColor(0xFF7D5260L)

val AppTypography = Typography()
