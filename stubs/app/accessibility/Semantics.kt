// Stand-in for Compose UI semantics internals (SemanticsNode as n_2, SemanticsProperties keys as
// s_2), called members only.
package app.accessibility

open class n_2(@JvmField val c: LayoutRef = LayoutRef()) {
    class LayoutRef(private val order: Int = 0) {
        fun r(): Int = order
    }

    class PositionRef(private val packed: Long = 0L) {
        fun a(): Long = packed
    }

    class PropertyMap {
        private val values = HashMap<Any, Any?>()
        fun g(key: Any): Any? = values[key]
        fun c(key: Any): Boolean = values.containsKey(key)
    }

    class Config {
        @JvmField
        val d = PropertyMap()
    }

    private val config = Config()
    @JvmField
    val children = ArrayList<n_2>()
    @JvmField
    var parent: n_2? = null

    /** Position in the root, packed as two floats. */
    open fun g(): PositionRef = PositionRef()
    open fun k(): Config = config
    open fun l(): n_2? = parent

    companion object {
        /** Children of the node; the mode is ignored. */
        @JvmStatic
        fun j(mode: Int, node: n_2): List<Any?> = node.children
    }
}

object s_2 {
    @JvmField
    val e = Any()
    @JvmField
    val f = Any()
    @JvmField
    val g = Any()
    @JvmField
    val E = Any()
}
