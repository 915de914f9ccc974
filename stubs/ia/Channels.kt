// Stand-in for kotlinx.coroutines channel internals under obfuscated names (ia.*), called members only; the
// buffered channel is backed by a real kotlinx Channel.
package ia

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** SendChannel.trySend as s. */
interface g_2 {
    fun s(element: Any?): Any?
}

interface q_2 : g_2

/** ReceiveChannel.cancel as c. */
interface p_2 {
    fun c(cause: CancellationException?)
}

/** ChannelResult.Failed. */
open class i

/** ChannelResult.Closed, a = close cause. */
class h_2(@JvmField val a: Throwable?) : i()

/** BufferedChannel. s returns Unit when sent, h_2 when closed, i when full. */
open class c_2(capacity: Int = Channel.UNLIMITED) : q_2, p_2 {
    @JvmField
    val channel = Channel<Any?>(capacity)

    override fun s(element: Any?): Any? {
        val result = channel.trySend(element)
        return when {
            result.isClosed -> h_2(result.exceptionOrNull())
            result.isFailure -> i()
            else -> Unit
        }
    }

    override fun c(cause: CancellationException?) {
        channel.cancel(cause)
    }
}

/** Channel iterator: b = hasNext, c = next. */
class b_2(channel: c_2) {
    private val iterator: ChannelIterator<Any?> = channel.channel.iterator()

    fun b(c: Continuation<Any?>): Any? = (suspend { iterator.hasNext() }).startCoroutineUninterceptedOrReturn(c)

    fun c(): Any? = iterator.next()
}

/** Channel(capacity, ...) factory. */
object j_2 {
    /**
     * flags and onBufferOverflow are ignored, so a full channel never drops elements as the
     * kotlinx Channel factory does under a drop policy.
     */
    fun a(capacity: Int, flags: Int, onBufferOverflow: Any?): c_2 = c_2(capacity)
}

/** ProducerCoroutine; i0 = start. */
class n_2(val context: CoroutineContext, val channel: c_2) {
    /**
     * Empty: block never runs, unlike a kotlinx coroutine start.
     */
    fun i0(start: kotlinx.coroutines.CoroutineStart, receiver: Any?, block: Any?) {}
}
