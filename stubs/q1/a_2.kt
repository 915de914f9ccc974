// Stand-in for Compose's InlineClassHelper (obfuscated q1.a_2): b throws IllegalStateException.
package q1

object a_2 {
    fun b(message: String): Nothing = throw IllegalStateException(message)
}
