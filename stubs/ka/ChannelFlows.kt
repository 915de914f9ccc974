// Stand-in for kotlinx.coroutines flow internals (ka.*: ChannelFlow, SafeCollector, collector lambdas), called
// members only.
package ka

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** ChannelFlow: d_2 = context, e = capacity, i = onBufferOverflow. */
open class f(
    @JvmField val d_2: CoroutineContext = EmptyCoroutineContext,
    @JvmField val e: Int = -3,
    @JvmField val i: Any? = null,
)

/** ChannelFlow collect block. */
class e_2(vararg val args: Any?)

/** Collector lambda. */
class j_2(vararg val args: Any?)

/** SafeCollector: q = the collect context. */
class q_2(context: CoroutineContext) {
    @JvmField
    val q = Context(context)

    class Context(val context: CoroutineContext) {
        @Suppress("UNCHECKED_CAST")
        fun i(key: CoroutineContext.Key<*>): CoroutineContext.Element? =
            context[key as CoroutineContext.Key<CoroutineContext.Element>]
    }
}
