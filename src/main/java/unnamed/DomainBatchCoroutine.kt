/*
 * Finds a working domain and runs a recomposer. batchDomains goes through the domain list five
 * domains at a time. For each batch it launches one coroutine per domain and one watcher, all
 * sharing a conflated channel, and takes the first value that arrives. runRecomposer claims the
 * recomposer under its lock, registers a snapshot observer, adds the recomposer's info to the
 * shared running set, invalidates its compositions and suspends in the runner lambda. When that
 * ends, the finally block frees the handle, then the runner job, then the running-set entry.
 */
package unnamed

import android.util.Log
import com.google.firebase.messaging.f0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import app.measurement.MultiplexedSuspendLambda
import markers.EndMarker
import observers.SnapshotCallback
import orderedset.Links
import orderedset.OrderedSet
import runtime.FlowCollector
import runtime.FlowSink
import runtime.FlowSink2
import runtime.RecomposerJob
import runtime.RecomposerState
import snapshot.Snapshots

suspend fun batchDomains(coroutineScope: CoroutineScope, domains: List<String>): String? {
    // For example, twelve domains give batches of 5, 5 and 2, and the next batch starts only after
    // the previous one produced null.
    val batches = domains.chunked(5)
    Log.i("DomainManager", "Batched domains: " + batches)
    for (batch in batches) {
        val channel = Channel<String?>(Channel.CONFLATED)
        val checks = batch.map { domain ->
            coroutineScope.launch { sendIfHealthy(domain, channel) }
        }
        val noneFoundSignal = coroutineScope.launch { offerNullWhenAllDone(checks, channel) }
        // A null received here makes the loop move on to the next batch. The conflated channel
        // keeps only the newest value not yet received.
        val healthyDomain: String? = channel.receive()
        // The remaining checks and the watcher are cancelled so they don't outlive a batch whose
        // answer has already been taken.
        for (check in checks) {
            check.cancel()
        }
        noneFoundSignal.cancel()
        if (healthyDomain != null) {
            return healthyDomain
        }
    }
    return null
}

suspend fun runRecomposer(
    coroutineScope: CoroutineScope,
    recomposer: RecomposerJob,
    collector: FlowCollector,
    sink: FlowSink2
) {
    val job = coroutineScope.coroutineContext.job
    synchronized(recomposer.lock) {
        recomposer.closeCause?.let { throw it }
        // These checks throw before claiming the job if the recomposer is closed, shutting down or
        // already has a runner, so runnerJob is only ever set by one runner.
        if (recomposer.state.value <= RecomposerState.ShuttingDown) {
            throw IllegalStateException("Recomposer shut down")
        }
        if (recomposer.runnerJob != null) {
            throw IllegalStateException("Recomposer already running")
        }
        recomposer.runnerJob = job
        recomposer.updateState()
    }
    val callback = SnapshotCallback(4, recomposer)
    Snapshots.advance(Snapshots.defaultAction)
    synchronized(Snapshots.lock) {
        Snapshots.observers = Snapshots.observers + callback
    }
    val handle = f0_2(8, callback)
    val info = recomposer.info
    // Adds this recomposer's info to the shared running set, retrying until the swap succeeds
    while (true) {
        val current = RecomposerJob.running.value
        var updated = current as OrderedSet
        val links = updated.links
        if (!links.containsKey(info)) {
            // In an empty set, info becomes both first and last, with end markers on both sides.
            // Otherwise info is linked after the current last element.
            if (updated.isEmpty()) {
                val newLinks = links.put(info, Links(EndMarker.instance, EndMarker.instance))
                updated = OrderedSet(info, info, newLinks)
            } else {
                val last = updated.last
                val lastLinks = links.get(last)!!
                val newLinks = links.put(last, Links(lastLinks.previous, info)).put(info, Links(last, EndMarker.instance))
                updated = OrderedSet(updated.first, info, newLinks)
            }
        }
        // If info was already present, updated is still current and the loop exits without a swap.
        // A failed compareAndSet means another thread changed the set, so the loop reads it again.
        if (current === updated || RecomposerJob.running.compareAndSet(current, updated)) {
            break
        }
    }
    try {
        val compositions = synchronized(recomposer.lock) {
            recomposer.compositions()
        }
        for (composition in compositions) {
            composition.invalidate()
        }
        coroutineScope(MultiplexedSuspendLambda(collector, sink, null, 2) as suspend CoroutineScope.() -> Unit)
    } finally {
        handle.c()
        synchronized(recomposer.lock) {
            // runnerJob is cleared only when it still holds this call's job, so another runner's
            // claim is left in place.
            if (recomposer.runnerJob === job) {
                recomposer.runnerJob = null
            }
            recomposer.updateState()
        }
        FlowSink.removeRunning(recomposer.info)
    }
}
