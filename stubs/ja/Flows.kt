// Stand-in for kotlinx.coroutines flow internals under obfuscated names (ja.*), called members only.
package ja

import kotlin.coroutines.Continuation

/** Flow: o = collect. */
interface d {
    fun o(collector: Any?, c: Continuation<Any?>): Any?
}

/** SharedFlow. */
interface i0_2 : d

/** FlowCollector: c = emit. */
interface e_2 {
    fun c(value: Any?, c: Continuation<Any?>): Any?
}

/** ThrowingCollector: fails with d. */
class k0_2(@JvmField val d: Throwable) : e_2 {
    override fun c(value: Any?, c: Continuation<Any?>): Any? = throw d
}

/** onCompletion flow. */
class i(upstream: Any?, action: Any?) : d {
    /**
     * Returns at once, so upstream is never collected and action never runs, unlike kotlinx's
     * onCompletion.
     */
    override fun o(collector: Any?, c: Continuation<Any?>): Any? = Unit
}

/** collect(flow, collector). */
object y_2 {
    fun j(flow: Any?, collector: Any?, c: Continuation<Any?>): Any? = Unit
}

/** emitAll(collector, channel, consume). */
object z_2 {
    fun g(collector: Any?, channel: Any?, consume: Boolean, c: Continuation<Any?>): Any? = Unit
}
