// Stand-in hodgepodge under an obfuscated name (q4.h_2): a snapshot flow, a web message listener adapter, and an
// actor's pending-message counter (e); called members only.
package q4

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation

class h_2(vararg val args: Any?) : ja.d {
    @JvmField
    val e: Any? = AtomicInteger()

    override fun o(collector: Any?, c: Continuation<Any?>): Any? = Unit
}
