// Stand-in for a state-read lambda (obfuscated b2.b_2), called members only.
package b2

class b_2(val kind: Int, val target: Any?) : Function0<Any?> {
    override fun invoke(): Any? = null
}
