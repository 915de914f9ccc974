// Stand-in for Kotlin's Function3 under the obfuscated name w9.c_2 (a = invoke), called members only.
package w9

interface c_2 : Function3<Any?, Any?, Any?, Any> {
    fun a(o: Any?, o1: Any?, o2: Any?): Any

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = a(p1, p2, p3)
}
