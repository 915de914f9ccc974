// Stand-in for classes of several libraries under one obfuscated name (q4.h_2): the flow Compose runtime's snapshotFlow
// builds, AndroidX WebKit's WebMessageListenerAdapter, and DataStore core's AtomicInt (e), which counts an actor's
// pending messages; called members only.
package q4

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation

class h_2(vararg val args: Any?) : ja.d {
    @JvmField
    val e: Any? = AtomicInteger()

    /**
     * Returns Unit at once; the collector is never called.
     */
    override fun o(collector: Any?, c: Continuation<Any?>): Any? = Unit
}
