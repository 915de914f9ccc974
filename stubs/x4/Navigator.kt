// Stand-in for Voyager's Navigator (obfuscated x4.d: `d` = the screen stack with k() = canPop, `c` = parent,
// b() = pop) and its back action (x4.a_2), called members only.
package x4

import cafe.adriel.voyager.core.model.ScreenModelStore

/** The screens, bottom first, kept in a runtime state so a change recomposes the content that read it. */
class ScreenStack(initial: List<v4.a_2>) {
    private val state = i0.b_2.o(initial) as i0.z0_2

    @Suppress("UNCHECKED_CAST")
    var items: List<v4.a_2>
        get() = state.getValue() as List<v4.a_2>
        set(value) = state.setValue(value)

    /** canPop: more than one screen. */
    fun k(): Boolean = items.size > 1
}

open class d(initial: List<v4.a_2>, @JvmField val c: d? = null) {
    @JvmField
    val d = ScreenStack(initial)

    val lastItem: v4.a_2
        get() = d.items.last()

    open fun push(screen: v4.a_2) {
        d.items = d.items + screen
    }

    open fun replace(screen: v4.a_2) {
        val top = lastItem
        d.items = d.items.dropLast(1) + screen
        onRemoved(top)
    }

    /** pop: drops the top screen unless it is the last one; true when one was dropped. */
    open fun b(): Boolean {
        if (!d.k()) return false
        val top = lastItem
        d.items = d.items.dropLast(1)
        onRemoved(top)
        return true
    }

    /** A dropped screen's models are disposed. */
    protected open fun onRemoved(screen: v4.a_2) {
        // Models are removed as soon as a screen leaves the stack. Voyager disposes them later,
        // from the navigator's composition.
        ScreenModelStore.remove(screen)
    }
}

/** Back action: pops this navigator when it can, otherwise its parent. */
class a_2(private val navigator: d, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (navigator.d.k()) {
            navigator.b()
        } else {
            navigator.c?.b()
        }
    }
}
