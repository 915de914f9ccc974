/*
 * One class serves both roles as a () -> Any, and kind is fixed at construction, so each instance
 * always does the same thing.
 */
package app.support

import androidx.compose.runtime.MutableState

/**
 * Reads or acts on a state for AnimatedVisibilityContent: kind 0 is the progress reader (the state's number as a
 * Float), any other kind is the click action that hides the content (sets the state to false).
 */
class StateAction(private val state: MutableState<*>, private val kind: Int) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        if (kind == 0) {
            // Throws ClassCastException unless the state holds a Number; an Int 1, for example,
            // reads as 1.0f.
            return (state.value as Number).toFloat()
        }
        (state as MutableState<Any?>).value = false
        return Unit
    }
}
