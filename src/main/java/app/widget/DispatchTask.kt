/*
 * Bundles many small deferred actions into one zero-argument function object: the constructor
 * stores a kind code and a target, and invoke() switches on that code. Each case casts the target
 * to the type it expects, then either performs a side effect and returns Unit, or returns a value
 * it looked up or created.
 */
package app.widget

import android.os.Trace
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import app.ui.style.StepState

import anim.ComposeScope

import bridge.BridgeContext

import app.focus.FocusNode

import ime.InputConnectionHost

import input.FileSource

import java.io.File
import java.util.ArrayList
import kotlin.jvm.internal.Lambda


import layout.FocusModifier
import layout.LayerCoordinator

import node.NodeState
import node.ValueProvider

import platform.LayerHost
import platform.LayerOwner

import store.ActiveFiles

import transition.VisibilityPhase

// One task class; [kind] picks what invoke() does with [target].
class DispatchTask(
    val kind: Int,
    val target: Any,
) : Lambda<Any?>(0),
    Function0<Any?> {
    /**
     * Stores owner as the target with kind 12, which invoke() treats as a no-op; host is not kept.
     */
    constructor(owner: LayerOwner, host: LayerHost) : this(12, owner)

    /**
     * A target whose type differs from the cast for its kind fails with ClassCastException when
     * invoked.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val job = target as PositionedDispatcher
                // pendingTask is cleared before dispatch runs, so a task stored during dispatch is
                // not cleared afterwards.
                job.pendingTask = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    job.dispatch()
                } finally {
                    // Ending the trace section in finally keeps sections balanced when dispatch
                    // throws.
                    Trace.endSection()
                }
                Unit
            }

            1 -> {
                val viewModel = target as StepState
                // Increments only while the counter still equals targetIndex: with targetIndex 3
                // and value 3 it becomes 4, and with value 4 it stays.
                if (viewModel.targetIndex == viewModel.effectRef.intValue()) {
                    val effect = viewModel.effectRef
                    val state = effect.intValue()
                    effect.setIntValue(state + 1)
                }
                Unit
            }

            2 -> {
                val viewModel = target as InputConnectionHost
                // The string is the input method service name, so this returns the view context's
                // InputMethodManager.
                viewModel.view.context.getSystemService("input_method") as
                    InputMethodManager
            }

            3 -> {
                val view = target as InputConnectionHost
                BaseInputConnection(view.view, false)
            }

            4 -> {
                val scope = target as NodeState
                scope.value
            }

            5 -> {
                val x = target as ValueProvider
                x.provide()
            }

            6 -> {
                val store = target as File
                synchronized(ActiveFiles.lock) { ActiveFiles.paths.remove(store.absolutePath) }
                Unit
            }

            7 -> {
                val scope = target as ComposeScope
                scope.currentPhase() == VisibilityPhase.PostExit && scope.targetPhase.value == VisibilityPhase.PostExit
            }

            8 -> {
                val file = target as FileSource
                val file1 = file.invoke() as File
                val name = file1.name
                val separator = name.lastIndexOf('.')
                // Takes the text after the last dot: "a.preferences_pb" gives "preferences_pb",
                // while a name without a dot gives an empty suffix and so throws.
                val suffix = if (separator == -1) "" else name.substring(separator + 1, name.length)
                if (suffix == "preferences_pb") { file1.absoluteFile } else throw IllegalStateException(
                    "File extension for file: $file1 does not match required extension for Preferences file: preferences_pb",
                )
            }

            9 -> {
                val node = target as FocusModifier
                val focusAwareNode = node.delegate
                focusAwareNode.measurePass.layoutPending = true
                focusAwareNode.lookaheadPass?.lookaheadPending = true
                Unit
            }

            10 -> {
                val effect = target as Function1<Any, Unit>
                val viewModel = LayerCoordinator.sharedScope
                effect.invoke(viewModel)
                // The outline is rebuilt after the effect runs on the shared scope, so it reflects
                // the shape, size, direction and density the effect left there.
                viewModel.outline = viewModel.shape.createOutline(viewModel.size, viewModel.layoutDirection, viewModel.density)
                Unit
            }

            11 -> {
                val queue = target as ArrayList<*>
                if (queue.isEmpty()) null else queue.removeAt(0) as BridgeContext
            }

            // Any kind outside 0 to 12 falls to the else branch, which refreshes the target as a
            // FocusNode.
            12 -> Unit
            else -> {
                (target as FocusNode).refresh()
                Unit
            }
        }
    }
}
