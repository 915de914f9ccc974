// Stand-in for Voyager's Screen under its obfuscated name (v4.a_2, g(changed, composer) = Content), called members only.
package v4

typealias Screen = a_2

interface a_2 {
    val key: String

    /** Composes the screen's content with the composer passed by the caller. */
    fun g(changed: Int, composer: i0.r_2)
}
