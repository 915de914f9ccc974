// Stand-in for Compose UI text's FontWeight (obfuscated g2.k_2), called members only.
package g2

class k_2(val weight: Int) {
    override fun toString(): String = "FontWeight($weight)"

    companion object {
        /** Bold */
        @JvmField
        val q = k_2(700)
    }
}
