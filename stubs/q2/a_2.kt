// Stand-in for Compose's inline-class exception helper (obfuscated q2.a_2), called members only.
package q2

object a_2 {
    @JvmStatic
    fun b(message: String): Nothing = throw UnsupportedOperationException(message)
}
