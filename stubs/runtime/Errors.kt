// Stand-in for Compose runtime's error helper (runtime.Errors), called members only.
package runtime

object Errors {
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
