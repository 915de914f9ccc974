// Stand-in for Compose runtime's Recomposer internals, under the names unnamed.runRecomposer uses
// (runtime.RecomposerJob, RecomposerState, FlowCollector, FlowSink, FlowSink2), called members only.
package runtime

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Three of Compose's six Recomposer states; the order ShuttingDown, Inactive, Idle is what
 * updateState compares against.
 */
enum class RecomposerState { ShuttingDown, Inactive, Idle }

class RecomposerJob {
    val lock = Any()
    var closeCause: Throwable? = null
    val state = MutableStateFlow(RecomposerState.Inactive)
    var runnerJob: Job? = null
    val info = Any()

    fun updateState() {
        if (state.value > RecomposerState.ShuttingDown) {
            state.value = if (runnerJob == null) RecomposerState.Inactive else RecomposerState.Idle
        }
    }

    /**
     * Always empty here, so nothing is ever invalidated through it.
     */
    fun compositions(): List<Composition> = emptyList()

    interface Composition {
        fun invalidate()
    }

    companion object {
        /** The running recomposers' infos, as an ordered set. */
        val running = MutableStateFlow<Any>(orderedset.OrderedSet.EMPTY)
    }
}

interface FlowCollector

interface FlowSink2

object FlowSink {
    /** Removes info from the running set, retrying until the swap succeeds. */
    fun removeRunning(info: Any) {
        while (true) {
            val current = RecomposerJob.running.value as orderedset.OrderedSet
            val updated = current.minus(info)
            if (current === updated || RecomposerJob.running.compareAndSet(current, updated)) return
        }
    }
}
