// Stand-in for Compose UI's suspending pointer input node and its handler, called members only.
package androidx.compose.ui.input.pointer

import kotlin.coroutines.Continuation

interface PointerInputEventHandler {
    fun invoke(scope: Any?, c: Continuation<*>): Any?
}

abstract class SuspendingPointerInputModifierNodeImpl(val pointerInputEventHandler: PointerInputEventHandler)
