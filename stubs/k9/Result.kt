// Stand-in for Kotlin's Result companion (obfuscated k9.n_2, reached as k9.p_2.d) and a no-when-branch error
// (k9.e_2), as the decompiled Java code names them.
package k9

class n_2

object p_2 {
    @JvmField
    val d = n_2()
}

class e_2(kind: Int) : RuntimeException()
