// Stand-in for Compose UI pointer-input internals (input.PointerChange) and DataStore's file
// producer (input.FileSource), called members only.
package input

class PointerChange

fun interface FileSource {
    fun invoke(): Any?
}
