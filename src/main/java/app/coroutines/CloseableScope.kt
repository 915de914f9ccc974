package app.coroutines

import app.coroutines2.CoroutineScope
import app.coroutines2.CoroutineUtils
import kotlin.coroutines.CoroutineContext

class CloseableScope(private val context: CoroutineContext) : AutoCloseable, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * Closing cancels the whole context, passing null as the cause.
     */
    override fun close() {
        CoroutineUtils.cancel(context, null)
    }
}
