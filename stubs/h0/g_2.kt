// Stand-in for Material3's filled-button colour tokens (obfuscated h0.g_2), called members only.
package h0

/** A colour role of the theme's colour scheme. */
enum class ColorToken { Primary, OnPrimary, OnSurface }

object g_2 {
    /** container colour */
    @JvmField
    val a = ColorToken.Primary

    /** content (label) colour */
    @JvmField
    val j = ColorToken.OnPrimary

    /** disabled container colour and its alpha */
    @JvmField
    val c = ColorToken.OnSurface

    @JvmField
    val e = 0.12f

    /** disabled content colour and its alpha */
    @JvmField
    val f_2 = ColorToken.OnSurface

    @JvmField
    val g = 0.38f
}
