// Stand-in for Compose graphics internals (color source, error helpers), called members only.
package graphics

interface ColorSource {
    fun currentColor(): Long
}

object GraphicsErrors {
    @JvmStatic
    fun illegalArgument(message: String) {
        throw IllegalArgumentException(message)
    }
}
