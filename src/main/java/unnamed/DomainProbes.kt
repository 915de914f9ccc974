/*
 * Two halves of a domain race over one channel: each check sends its domain when healthy, and a
 * final waiter sends null once every check has finished.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext

/**
 * Health-checks one domain (DomainHealthChecker kind 0) and, when it is healthy, offers it to the
 * batch and closes the channel, so the batch's receiver gets it even if the batch ends first.
 */
suspend fun sendIfHealthy(domain: String, channel: SendChannel<String?>) {
    @Suppress("UNCHECKED_CAST")
    val healthy = withContext(Dispatchers.IO, DomainHealthChecker(domain, null, 0) as suspend CoroutineScope.() -> Boolean)
    if (healthy) {
        // trySend never suspends; once another healthy domain has closed the channel, both this
        // send and the close simply fail.
        channel.trySend(domain)
        channel.close()
    }
}

/**
 * Waits for every check of the batch and then offers null, which the receiver only sees when no
 * check succeeded (a successful check has closed the channel).
 */
suspend fun offerNullWhenAllDone(checks: List<Job>, channel: SendChannel<String?>) {
    checks.joinAll()
    // Fails silently when a healthy check has already closed the channel.
    channel.trySend(null)
}
