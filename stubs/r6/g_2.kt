// Stand-in for Compose UI's materializeModifier (obfuscated r6.g_2), called members only.
package r6

object g_2 {
    /** materializeModifier: composed modifiers would be expanded here; plain elements are kept as they are. */
    @JvmStatic
    fun z(composer: i0.r_2, modifier: u0.m_2): u0.m_2 = modifier
}
