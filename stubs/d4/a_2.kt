// Stand-in for Compose runtime's Updater helper (obfuscated d4.a_2), called members only.
package d4

object a_2 {
    /** set(compositeKeyHash): remembers the hash and applies it to the current node through the setter. */
    @JvmStatic
    fun r(hash: Int, composer: i0.r_2, value: Int, setter: Function2<Any?, Any?, Unit>) {
        composer.f0(hash)
        i0.b_2.r(composer, value, setter)
    }
}
