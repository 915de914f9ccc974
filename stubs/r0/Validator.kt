// Stand-in for Compose runtime saveable internals (obfuscated r0.c_2 holder, r0.e_2 validator),
// called members only.
package r0

fun interface e_2 {
    fun b(value: Any?): Boolean
}

class c_2(val c: e_2? = null)
