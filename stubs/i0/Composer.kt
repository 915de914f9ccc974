// Stand-in for the Compose runtime's Composer (obfuscated i0.r_2), its restart scope (s1_2), the empty-slot marker
// (l_2.a, of type v0_2), the runtime helpers (b_2), states (z0_2, e1_2, f1_2) and the launched effect (t0_2).
// Slots are kept per group: a group is matched by key among its parent's children, new groups are "inserting" (Q),
// groups left out of a pass are dropped and their remembered observers forgotten.
package i0

import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.State
import androidx.compose.runtime.UiDispatcher
import androidx.compose.runtime.UiNode
import androidx.compose.runtime.runEffectBlock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class v0_2 {
    override fun toString() = "Empty"
}

object l_2 {
    @JvmField
    val a = v0_2()
}

open class r_2(@JvmField val composition: Composition?) : app.runtime.Composer() {
    class Group(val key: Any?) {
        val slots = ArrayList<Any?>()
        val children = ArrayList<Group>()
    }

    private class Frame(val group: Group, val inserting: Boolean) {
        var slot = 0
        var child = 0
    }

    /** Slot table view used by tooling code; this composer keeps no tooling data. */
    class Table {
        @JvmField
        var e = 0

        fun e() = Reader()
    }

    class Reader {
        @JvmField
        var b = IntArray(0)

        @JvmField
        var c = 0

        @JvmField
        var e = 0

        fun l(group: Int) = false

        fun n(group: Int): Any? = null

        fun h(group: Int, index: Int): Any? = null

        fun c() {}
    }

    private var root = Group(null)
    private val frames = ArrayList<Frame>()
    private val nodes = ArrayList<UiNode>()
    private val remembered = ArrayList<RememberObserver>()
    private val forgotten = ArrayList<RememberObserver>()
    private var locals: Map<CompositionLocal<*>, Any?> = emptyMap()

    /** Applier: nodes go to the UiNode tree instead. */
    val a: Any? = null
    val B = false
    val c = Table()

    /** True while the current group is new in this pass. */
    val Q: Boolean
        get() = frames.lastOrNull()?.inserting ?: true

    val R: Long
        get() = frames.fold(0L) { hash, frame -> hash * 31 + frame.group.key.hashCode() }

    val P: CoroutineContext
        get() = composition?.effectContext ?: UiDispatcher

    fun D(): List<Any?> = emptyList()

    fun composeRoot(rootLocals: Map<CompositionLocal<*>, Any?>, content: () -> Unit): UiNode {
        val node = UiNode("root")
        frames.clear()
        nodes.clear()
        nodes.add(node)
        locals = rootLocals
        frames.add(Frame(root, false))
        try {
            startGroup("content")
            content()
            endGroup()
        } finally {
            frames.clear()
            nodes.clear()
        }
        return node
    }

    fun applyChanges() {
        val gone = ArrayList(forgotten)
        val added = ArrayList(remembered)
        forgotten.clear()
        remembered.clear()
        for (observer in gone.asReversed()) observer.onForgotten()
        for (observer in added) observer.onRemembered()
    }

    fun disposeAll() {
        release(root)
        root = Group(null)
        remembered.clear()
        applyChanges()
    }

    // Groups

    fun startGroup(key: Any?) {
        val parent = frames.last()
        val children = parent.group.children
        val index = parent.child
        var group: Group? = null
        var match = index
        while (match < children.size && children[match].key != key) match++
        if (match < children.size) {
            repeat(match - index) { release(children.removeAt(index)) }
            group = children[index]
        }
        val inserting = group == null
        if (group == null) {
            group = Group(key)
            children.add(index, group)
        }
        parent.child = index + 1
        frames.add(Frame(group, inserting))
    }

    fun endGroup() {
        val frame = frames.removeAt(frames.size - 1)
        val group = frame.group
        while (group.children.size > frame.child) release(group.children.removeAt(group.children.size - 1))
        while (group.slots.size > frame.slot) forget(group.slots.removeAt(group.slots.size - 1))
    }

    private fun release(group: Group) {
        for (slot in group.slots) forget(slot)
        for (child in group.children) release(child)
    }

    private fun forget(value: Any?) {
        if (value is RememberObserver) {
            if (!remembered.remove(value)) forgotten.add(value)
        }
    }

    /** startRestartGroup */
    fun X(key: Int): r_2 {
        startGroup(key)
        return this
    }

    /** endRestartGroup: the content is composed again as a whole, so the scope only asks for that. */
    fun s(): s1_2? {
        endGroup()
        return s1_2(composition)
    }

    /** startReplaceGroup */
    fun W(key: Int) = startGroup(key)

    /** startReplaceableGroup */
    fun V(key: Int) = startGroup(key)

    /** end of a group (false) or of a node (true) */
    fun q(isNode: Boolean) {
        if (isNode && nodes.size > 1) nodes.removeAt(nodes.size - 1)
        endGroup()
    }

    /** startNode: records a layout node; its emissions become its children. */
    fun Y() {
        startGroup("node")
        val node = UiNode("layout")
        nodes.last().children.add(node)
        nodes.add(node)
    }

    /** createNode: no layout engine here, the UiNode stands for it. */
    fun k(factory: Any?) {}

    /** useNode */
    fun i0() {}

    /** skipping: never, every pass composes everything. */
    fun z() = false

    /** skipToGroupEnd: keeps what the group holds. */
    fun Q() {
        val frame = frames.last()
        frame.slot = frame.group.slots.size
        frame.child = frame.group.children.size
    }

    override fun isSkipping() = z()

    override fun skipToGroupEnd() = Q()

    // Slots

    /** rememberedValue: the next slot, or l_2.a when there is none yet. */
    fun K(): Any? {
        val frame = frames.last()
        if (frame.inserting) return l_2.a
        val slots = frame.group.slots
        if (frame.slot >= slots.size) slots.add(l_2.a)
        return slots[frame.slot++]
    }

    /** updateRememberedValue: replaces the slot K() just read, or adds one in a new group. */
    fun f0(value: Any?) {
        val frame = frames.last()
        val slots = frame.group.slots
        if (frame.inserting || frame.slot == 0) {
            slots.add(frame.slot, value)
            frame.slot++
        } else {
            val old = slots[frame.slot - 1]
            slots[frame.slot - 1] = value
            if (old === value) return
            forget(old)
        }
        if (value is RememberObserver) remembered.add(value)
    }

    /** changed(value) */
    fun f(value: Any?): Boolean {
        if (K() == value) return false
        f0(value)
        return true
    }

    /** changedInstance(value) */
    fun h(value: Any?): Boolean {
        if (K() === value) return false
        f0(value)
        return true
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> cache(key: Any?, keys: Array<out Any?>, calculation: () -> T): T {
        startGroup(key)
        var invalid = false
        for (k in keys) invalid = invalid or f(k)
        var value = K()
        if (invalid || value === l_2.a) {
            value = calculation()
            f0(value)
        }
        endGroup()
        return value as T
    }

    fun launchedEffect(key: Any?, keys: Array<out Any?>, block: Any) {
        startGroup(key)
        var invalid = false
        for (k in keys) invalid = invalid or f(k)
        if (K() === l_2.a || invalid) f0(t0_2(P, block))
        endGroup()
    }

    fun disposableEffect(key: Any?, keys: Array<out Any?>, effect: Any) {
        startGroup(key)
        var invalid = false
        for (k in keys) invalid = invalid or f(k)
        if (K() === l_2.a || invalid) f0(DisposableEffectImpl(effect))
        endGroup()
    }

    // CompositionLocals

    /** consume(local) */
    fun j(local: CompositionLocal<*>): Any? = if (locals.containsKey(local)) locals[local] else local.defaultFactory()

    /** currentCompositionLocalMap */
    fun l(): Map<CompositionLocal<*>, Any?> = locals

    fun provide(values: Array<out ProvidedValue<*>>, content: () -> Unit) {
        val saved = locals
        locals = locals + values.map { it.compositionLocal to it.value }
        try {
            content()
        } finally {
            locals = saved
        }
    }

    // Nodes

    /** Adds node under the element being composed; what content emits becomes its children. */
    fun emit(node: UiNode, content: (() -> Unit)? = null) {
        nodes.last().children.add(node)
        if (content == null) return
        nodes.add(node)
        try {
            content()
        } finally {
            nodes.remove(node)
        }
    }
}

/** Restart scope: d is the lambda that would compose the group again; d() asks for a new pass. */
class s1_2(private val composition: Composition?) {
    @JvmField
    var d: Function2<*, *, *>? = null

    fun d() {
        // Invalidates the whole composition, whereas Compose's RecomposeScope invalidates only its
        // own group.
        composition?.invalidate()
    }
}

/** Runtime helpers the decompiled code calls. */
object b_2 {
    /** mutableStateOf */
    @JvmStatic
    fun o(value: Any?) = z0_2(value)

    /** updateChangedFlags */
    @JvmStatic
    fun t(flags: Int) = flags

    /** Updater.set on the current node: the UiNode tree keeps no layout properties. */
    @JvmStatic
    fun r(composer: r_2, value: Any?, setter: Any?) {}

    /** LaunchedEffect(key, block) */
    @JvmStatic
    fun e(composer: r_2, key: Any?, block: Any) = composer.launchedEffect("effect", arrayOf(key), block)

    /** LaunchedEffect(key1, key2, block) */
    @JvmStatic
    fun f(key1: Any?, key2: Any?, block: Any, composer: r_2) =
        composer.launchedEffect("effect", arrayOf(key1, key2), block)

    /** DisposableEffect(key1, key2, effect) */
    @JvmStatic
    fun c(key1: Any?, key2: Any?, effect: Any, composer: r_2) =
        composer.disposableEffect("disposable", arrayOf(key1, key2), effect)
}

/** LaunchedEffect: runs block in a coroutine while remembered. */
class t0_2(private val context: CoroutineContext, private val block: Any) : RememberObserver {
    private var job: Job? = null

    override fun onRemembered() {
        job?.cancel()
        job = CoroutineScope(context).launch { runEffectBlock(block, this) }
    }

    override fun onForgotten() {
        job?.cancel()
        job = null
    }
}

class DisposableEffectImpl(private val effect: Any) : RememberObserver {
    private var result: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun onRemembered() {
        result = (effect as Function1<Any?, Any?>).invoke(DisposableEffectScope())
    }

    override fun onForgotten() {
        (result as? DisposableEffectResult)?.dispose()
        result = null
    }
}

/** MutableState */
open class z0_2(@Volatile private var current: Any?) : MutableState<Any?> {
    /**
     * Reading records no dependency, whereas Compose's snapshot state tracks reads per scope.
     */
    override fun getValue(): Any? = current

    override fun setValue(value: Any?) {
        if (current == value) return
        current = value
        Composition.stateChanged()
    }

    override fun toString() = "MutableState(value=$current)"
}

/** MutableIntState: h sets the value. */
class e1_2(@Volatile private var current: Int) : IntState {
    override fun getIntValue() = current

    override fun getValue(): Int = current

    fun h(value: Int) {
        if (current == value) return
        current = value
        Composition.stateChanged()
    }
}

/** MutableLongState: g reads, h sets. */
class f1_2(@Volatile private var current: Long) : State<Long> {
    override fun getValue(): Long = current

    fun g() = current

    fun h(value: Long) {
        if (current == value) return
        current = value
        Composition.stateChanged()
    }
}
