/*
 * Wraps a coroutine context as a closeable scope. Closing it cancels the context's Job with no
 * cause, which stops coroutines launched in it.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableScope(private val context: CoroutineContext) : AutoCloseable, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = context

    override fun close() {
        context.cancel(null)
    }
}
