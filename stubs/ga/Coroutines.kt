// Stand-in for kotlinx.coroutines internals under obfuscated names (ga.*): scope, builders, jobs, handles.
// Where a name is a served kotlinx.coroutines class it is joined to it; members with obfuscated names bridge to
// the real calls.
package ga

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** CoroutineScope; j() is its coroutineContext. */
interface x_2 : CoroutineScope {
    fun j(): CoroutineContext = coroutineContext
}

/** Builders called with an explicit continuation: u = withContext, o = launch, g = delay. */
object a0_2 {
    @Suppress("UNCHECKED_CAST")
    fun u(context: CoroutineContext, block: Any?, c: Continuation<Any?>): Any? =
        (suspend { withContext(context, block as suspend CoroutineScope.() -> Any?) }).startCoroutineUninterceptedOrReturn(c)

    @Suppress("UNCHECKED_CAST")
    fun o(scope: CoroutineScope, context: CoroutineContext?, block: Any?, flags: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)

    fun g(delayMillis: Long, c: Continuation<Any?>): Any? =
        (suspend { delay(delayMillis) }).startCoroutineUninterceptedOrReturn(c)
}

/** newCoroutineContext(scope, context). */
object r_2 {
    fun b(scope: CoroutineScope, context: CoroutineContext): CoroutineContext = scope.coroutineContext + context
}

/** Job.Key, compared by identity. */
object u_2 {
    @JvmField
    val e: CoroutineContext.Key<*> = Job
}

/** CancellableContinuation: y() = isCompleted, p(value) = resume. */
interface i<T> : Continuation<T> {
    fun y(): Boolean

    fun p(value: Any?)
}

/** Job: c = cancel, m = invokeOnCompletion. */
interface z0_2 {
    fun c(cause: CancellationException?)

    fun m(handler: Function1<Throwable?, Unit>): Any?
}

/** JobSupport: U completes with a value. */
open class h1_2 {
    /**
     * Always returns false and completes nothing, whereas kotlinx's JobSupport completes the job.
     */
    open fun U(value: Any?): Boolean = false
}

/** CompletableDeferred: U completes it, z awaits it. */
class o_2 : h1_2() {
    private val deferred = CompletableDeferred<Any?>()

    override fun U(value: Any?): Boolean = deferred.complete(value)

    fun z(c: Continuation<Any?>): Any? = (suspend { deferred.await() }).startCoroutineUninterceptedOrReturn(c)
}

/** DisposableHandle: a() disposes. */
interface k0_2 {
    fun a()
}

/** ChildHandle: its parent job. */
interface l_2 {
    val parent: app.coroutines2.z0_2?
}
