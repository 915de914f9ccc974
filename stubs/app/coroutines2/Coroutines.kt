// Joins obfuscated app.coroutines2 names to kotlinx.coroutines (CoroutineScope, Job, Dispatchers.IO, async,
// cancel) and stands in for the internals only Java reads (z0_2 job, h1_2 parent handles).
package app.coroutines2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope as KCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

typealias CoroutineScope = KCoroutineScope

typealias x_2 = KCoroutineScope

typealias MapUpdater = Job

val IoDispatcher: CoroutineDispatcher = Dispatchers.IO

object JobPlaceholder {
    val instance: Job = NonCancellable
}

object CoroutineUtils {
    fun cancel(context: CoroutineContext, cause: CancellationException?) = context.cancel(cause)

    fun createJob(): Job = Job()

    fun createScope(context: CoroutineContext): KCoroutineScope = KCoroutineScope(context)

    fun newScope(context: CoroutineContext): KCoroutineScope = KCoroutineScope(context)

    fun startAsync(scope: KCoroutineScope, block: suspend KCoroutineScope.() -> Any?): Deferred<Any?> =
        scope.async(block = block)
}

/** async(scope) { ... }: z waits for completion, u awaits the result. */
object a0_2 {
    fun c(scope: KCoroutineScope, block: suspend KCoroutineScope.() -> Any?): AsyncResult =
        AsyncResult(scope.async(block = block))
}

class AsyncResult(private val deferred: Deferred<Any?>) {
    suspend fun z() = deferred.join()

    suspend fun u(): Any? = deferred.await()
}

/** Job as read from a coroutine context. */
interface z0_2

/** Parent handles of scope coroutines. */
object h1_2 {
    @JvmField
    val e = java.util.WeakHashMap<Any, Any?>()
}
