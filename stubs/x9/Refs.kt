// Stand-in for Kotlin Ref holders under obfuscated names (x9.s_2, x9.t_2, x9.v_2), called members only.
package x9

class s_2 {
    @JvmField
    var d = false
}

class t_2(@JvmField var d: Int)

/**
 * Kotlin's ObjectRef takes no constructor argument, so kind exists only here.
 */
class v_2(val kind: Int) {
    @JvmField
    var d: Any? = null
}
