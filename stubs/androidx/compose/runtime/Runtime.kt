// Stand-in for the Compose runtime's source-level API (Composable, remember, LaunchedEffect,
// CompositionLocals, collectAsState, mutableStateOf), called members only, plus the small tree of UI nodes that
// leaf composables record what they show into.
//
// Node API (leaf composables and the start command use it):
//   UiNode(kind): text, contentDescription, onClick, view, children - one recorded UI element.
//   composer.emit(node) { ... } - adds node under the element being composed; what the block emits becomes its
//     children. Source-style code reaches the composer as `currentComposer`; decompiled code passes it (i0.r_2).
//     Decompiled layouts (composer.Y() .. composer.q(true)) record a "layout" node.
//   Composition.of(activity) / Composition.active: the compositions made by setContent. dump() prints the tree,
//     findClickable(label) finds the first element with an onClick whose text or contentDescription (its own or a
//     child's) is label, click(label) calls it.
//   AndroidView(factory, modifier, onRelease, update) (androidx.compose.ui.viewinterop) puts a real View into the
//     activity's content view for as long as it is composed.
// Recomposition: any state write composes the whole content again on the main thread.
package androidx.compose.runtime

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import i0.r_2
import i0.z0_2
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Runnable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

@Target(
    AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.PROPERTY_GETTER
)
annotation class Composable

class UiNode(val kind: String) {
    var text: String? = null
    var contentDescription: String? = null
    var onClick: (() -> Unit)? = null
    var view: View? = null
    val children = ArrayList<UiNode>()

    fun has(label: String): Boolean =
        text == label || contentDescription == label || children.any { it.onClick == null && it.has(label) }

    fun dump(out: StringBuilder, indent: String) {
        out.append(indent).append(kind)
        text?.let { out.append(" \"").append(it).append('"') }
        contentDescription?.let { out.append(" [").append(it).append(']') }
        if (onClick != null) out.append(" (clickable)")
        view?.let { out.append(" <").append(it.javaClass.simpleName).append(if (it is WebView) " " + it.url else "").append('>') }
        out.append('\n')
        for (child in children) child.dump(out, "$indent  ")
    }
}

/** Things stored in remembered slots that want to know when they enter and leave the composition. */
interface RememberObserver {
    fun onRemembered()
    fun onForgotten()
}

/** Runs coroutines on the main thread, as Compose's effects do. */
object UiDispatcher : CoroutineDispatcher() {
    val handler: Handler
        get() = Handler(Looper.getMainLooper())

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}

/**
 * Compose's Composition is an interface created from an Applier and a parent CompositionContext.
 * This class instead takes a Context and a host view group, and it composes all of its content
 * again on every pass.
 */
class Composition(val context: Context, val host: ViewGroup?, private var content: () -> Unit) {
    val job = SupervisorJob()
    val effectContext: CoroutineContext = job + UiDispatcher
    val composer = r_2(this)
    var root = UiNode("root")
        private set
    var rootLocals: Map<CompositionLocal<*>, Any?> = emptyMap()
    var disposed = false
        private set
    private val scheduled = AtomicBoolean(false)
    private var composing = false

    fun setContent(content: () -> Unit) {
        this.content = content
        compose()
    }

    fun compose() {
        if ((context as? Activity)?.isDestroyed == true) dispose()
        if (disposed) return
        if (composing) {
            invalidate()
            return
        }
        composing = true
        val previous = current
        current = composer
        try {
            root = composer.composeRoot(rootLocals, content)
        } finally {
            current = previous
            composing = false
        }
        composer.applyChanges()
        syncViews()
    }

    fun invalidate() {
        if (disposed || !scheduled.compareAndSet(false, true)) return
        UiDispatcher.handler.post {
            scheduled.set(false)
            compose()
        }
    }

    fun dispose() {
        if (disposed) return
        disposed = true
        composer.disposeAll()
        job.cancel()
        host?.removeAllViews()
        active.remove(this)
    }

    fun dump(): String = StringBuilder().also { root.dump(it, "") }.toString()

    fun findClickable(label: String): UiNode? = find(root, label)

    fun click(label: String): Boolean {
        val node = findClickable(label) ?: return false
        node.onClick?.invoke()
        return true
    }

    private fun find(node: UiNode, label: String): UiNode? {
        if (node.onClick != null && node.has(label)) return node
        for (child in node.children) find(child, label)?.let { return it }
        return null
    }

    private fun syncViews() {
        val host = host ?: return
        val views = ArrayList<View>()
        collectViews(root, views)
        for (i in host.childCount - 1 downTo 0) {
            if (host.getChildAt(i) !in views) host.removeViewAt(i)
        }
        for (view in views) {
            if (view.parent !== host) {
                (view.parent as? ViewGroup)?.removeView(view)
                host.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    private fun collectViews(node: UiNode, out: MutableList<View>) {
        node.view?.let { out.add(it) }
        for (child in node.children) collectViews(child, out)
    }

    companion object {
        val active = CopyOnWriteArrayList<Composition>()

        /** The composer of the composition being composed on the main thread, if any. */
        var current: r_2? = null

        fun of(context: Context): Composition? = active.lastOrNull { it.context === context }

        /** A state changed: compose every live composition again. */
        fun stateChanged() {
            for (composition in active) composition.invalidate()
        }
    }
}

val currentComposer: r_2
    get() = Composition.current ?: error("Not in a composition")

open class CompositionLocal<T>(val defaultFactory: () -> T) {
    @Suppress("UNCHECKED_CAST")
    val current: T
        @Composable get() = Composition.current?.j(this) as T ?: defaultFactory()
}

class ProvidableCompositionLocal<T>(defaultFactory: () -> T) : CompositionLocal<T>(defaultFactory) {
    infix fun provides(value: T) = ProvidedValue(this, value)
}

class ProvidedValue<T>(val compositionLocal: CompositionLocal<T>, val value: T)

fun <T> staticCompositionLocalOf(defaultFactory: () -> T) = ProvidableCompositionLocal(defaultFactory)

@Composable
fun CompositionLocalProvider(vararg values: ProvidedValue<*>, content: @Composable () -> Unit) =
    currentComposer.provide(values, content)

/**
 * No policy can be given here, unlike Compose's mutableStateOf(value, policy), whose policy
 * defaults to structural equality.
 */
@Suppress("UNCHECKED_CAST")
fun <T> mutableStateOf(value: T): MutableState<T> = z0_2(value) as MutableState<T>

@Composable
fun <T> remember(calculation: () -> T): T = currentComposer.cache(calculation.javaClass, emptyArray(), calculation)

@Composable
fun <T> remember(key1: Any?, calculation: () -> T): T =
    currentComposer.cache(calculation.javaClass, arrayOf(key1), calculation)

@Composable
fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) =
    currentComposer.launchedEffect(block.javaClass, arrayOf(key1), block)

interface DisposableEffectResult {
    fun dispose()
}

/**
 * This class is empty, whereas Compose's DisposableEffectScope has onDispose, which builds the
 * DisposableEffectResult.
 */
class DisposableEffectScope

@Composable
fun <T> StateFlow<T>.collectAsState(context: CoroutineContext = EmptyCoroutineContext): State<T> =
    collectAsState(value, context)

@Composable
fun <T : R, R> Flow<T>.collectAsState(initial: R, context: CoroutineContext = EmptyCoroutineContext): State<R> {
    val composer = currentComposer
    composer.startGroup("collectAsState")
    val state = composer.cache("state", arrayOf(this)) { mutableStateOf(initial) }
    val flow = this
    composer.launchedEffect("collect", arrayOf(flow, context), suspend {
        if (context == EmptyCoroutineContext) {
            flow.collect { state.value = it }
        } else {
            kotlinx.coroutines.withContext(context) { flow.collect { state.value = it } }
        }
    })
    composer.endGroup()
    return state
}

/** Calls a suspend block given as a plain function object: (receiver, continuation) or (continuation). */
@Suppress("UNCHECKED_CAST")
suspend fun runEffectBlock(block: Any, receiver: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        if (block is Function1<*, *>) {
            (block as Function1<Any?, Any?>).invoke(continuation)
        } else {
            (block as Function2<Any?, Any?, Any?>).invoke(receiver, continuation)
        }
    }
