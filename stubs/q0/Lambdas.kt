// Stand-in for Compose runtime's ComposableLambda (obfuscated q0.e_2) and a composition read observer holder
// (q0.l_2), called members only.
package q0

/** Calls block with the arguments it is invoked with. */
class e_2(val key: Int, val tracked: Boolean, val block: Any) :
    Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?> {
    /**
     * No restart group is opened, unlike ComposableLambda; key and tracked go unused.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(composer, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, composer: Any?, changed: Any?): Any? =
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(p1, composer, changed)
}

class l_2 {
    @JvmField
    var i: Any? = null

    @JvmField
    val d = i0.x_2()

    fun g(observer: i0.y1_2) {}
}
