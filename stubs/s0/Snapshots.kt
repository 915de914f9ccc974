// Stand-in for Compose runtime snapshot internals (obfuscated s0.*: l_2 global snapshot, q_2 observed scope record,
// r_2 SnapshotStateObserver, u_2 state object), called members only. States here notify their composition directly.
package s0

import java.util.concurrent.atomic.AtomicReference

object l_2 {
    class Global {
        @JvmField
        var h: o.c0_2? = null
    }

    @JvmField
    val c = Any()

    @JvmField
    val j = Global()

    /** advanceGlobalSnapshot */
    @JvmStatic
    fun a() {
        synchronized(c) { j.h = null }
    }
}

class q_2 {
    @JvmField
    var b: Any? = null

    @JvmField
    var d = 0

    @JvmField
    var c: o.z_2? = null

    @JvmField
    val f = o.z_2()

    /**
     * owner is ignored; value and token go straight to observers.m.
     */
    fun c(value: Any?, token: Int, owner: Any?, observers: o.z_2) {
        observers.m(value, token)
    }
}

class r_2(@JvmField val a: Function1<Any?, Any?>) {
    @JvmField
    val b = AtomicReference<Any?>(null)

    @JvmField
    val g = Any()

    @JvmField
    var i: q_2? = null

    /** Takes the pending changes; true when there were any. */
    fun a(): Boolean = b.getAndSet(null) != null
}

open class u_2 {
    /**
     * Always false, and f does nothing, whatever the mask.
     */
    fun c(mask: Int) = false

    fun f(mask: Int) {}
}
