// Stand-in for Compose runtime internals reached only from decompiled library code (obfuscated i0.*: j_2 derived
// state, y1_2 remember-observer holder, x_2 composition, w1 Recomposer, t1_2 its states, o1 produce-state scope,
// v1/w0_2 pausable frame parts, o2_2 snapshot-flow block, n2_2 produce-state collector, e2_2 slot-table helper,
// s_2 runtime errors), called members only.
package i0

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class j_2

class y1_2(@JvmField val a: Any?)

/** Composition: b, u and v record reads and writes; the whole content recomposes here, so nothing is kept. */
class x_2 {
    fun b(value: Any?) {}

    fun u(value: Any?) {}

    fun v(value: Any?) {}
}

enum class t1_2 { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

class w1 {
    class StateHolder(@Volatile private var state: t1_2) {
        fun getValue() = state

        /** compareAndSet; a null expect sets unconditionally. */
        fun j(expect: t1_2?, update: t1_2): Boolean {
            if (expect != null && expect != state) return false
            state = update
            return true
        }
    }

    @JvmField
    val b = Any()

    @JvmField
    val t = StateHolder(t1_2.Inactive)

    @JvmField
    val g = o.c0_2()

    @JvmField
    var c: ga.z0_2? = null

    @JvmField
    var d: Throwable? = null

    @JvmField
    var q: Any? = null

    /** The continuation waiting for work, if any. */
    fun v(): Any? = null
}

interface o1 : MutableState<Any?>

class w0_2

open class v1 {
    open fun a(scope: Any?, frame: w0_2, continuation: Any?): Any? = Unit
}

/** Block reading a snapshot value: calls read. */
class o2_2(private val read: Any?, completion: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = (read as Function0<*>).invoke()
}

/** Collects into a produce-state scope. */
class n2_2(private val producer: o1, kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = producer.setValue(value)
}

/**
 * c gives 0 when the group's slot field lies past the array, where the Compose runtime reads that
 * field straight from the array and so fails with an index error.
 */
object e2_2 {
    /** Slot start of group index in a groups array of 5 ints per group. */
    fun c(groups: IntArray, index: Int) = if (index * 5 + 4 < groups.size) groups[index * 5 + 4] else 0
}

object s_2 {
    @JvmStatic
    fun d(message: String): Nothing = throw IllegalStateException("Compose Runtime internal error. $message")
}
