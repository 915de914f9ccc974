// Stand-in for Compose/Lottie internals: an event callback and a flow over a state source, called
// members only.
package flow

import ui.CollectorAdapter
import widget.StateSource

interface EventCallback {
    fun onEvent(code: Int)
    fun onFinished()
}

class SourceFlow(@JvmField val state: StateSource) {
    suspend fun collect(collector: CollectorAdapter) {}
}
