// Stand-in for DataStore core internals under obfuscated names (m3.*: DataStoreImpl, its states, update message,
// read lambda), called members only.
package m3

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** State with its version a. */
abstract class r0_2(@JvmField val a: Int)

/** Data state: b = value. */
class c_2(@JvmField val b: Any?, version: Int) : r0_2(version)

/** UnInitialized state. */
class s0_2 : r0_2(-1)

/** ReadException state: b = failure. */
class m0_2(@JvmField val b: Throwable, version: Int) : r0_2(version)

/** Final state. */
class k0_2(@JvmField val b: Throwable) : r0_2(Int.MAX_VALUE)

/** Update message: transform, ack, last state, calling context. */
class l0_2(transform: Any?, ack: Any?, lastState: Any?, callerContext: Any?)

/** Read lambda. */
class m_2(vararg val args: Any?)

/** DataStoreImpl: i_2 = its scope holder, t = state holder, x = write actor. */
class a0_2 {
    val i_2 = Scope()
    val t = StateHolder()
    val x = Actor()

    class Scope {
        val d: CoroutineContext = EmptyCoroutineContext
    }

    class StateHolder {
        val e: Any? = null

        fun g(): r0_2 = s0_2()
    }

    class Actor {
        val p: Any? = ia.c_2()
        val q: Any? = q4.h_2()
        val e: Any? = la.d(EmptyCoroutineContext)
    }
}
