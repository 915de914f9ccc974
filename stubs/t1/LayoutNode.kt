// Stand-in for Compose UI's layout node internals (obfuscated t1.*: LayoutNode d0_2, ComposeUiNode companion e_2,
// node coordinators, node chain, delegating/tail nodes, measure scope), called members only.
package t1

/** LayoutNode: what composer.k(e_2.b) creates for Box/Column/Row layouts. */
open class d0_2 {
    @JvmField
    var measurePolicy: Any? = null

    @JvmField
    var modifier: u0.m_2 = u0.m_2

    @JvmField
    var locals: Any? = null

    @JvmField
    var compositeKeyHash: Int = 0

    /** parent layout node */
    @JvmField
    var s: d0_2? = null

    /** the node chain of this layout node's modifiers */
    @JvmField
    val P = NodeChain()

    /** parent (the layout node that holds this one) */
    fun q(): d0_2? = s

    override fun toString(): String = "LayoutNode(${modifier})"
}

/** NodeChain: outer coordinator h, head i and tail j. */
class NodeChain {
    @JvmField
    var h: Any? = null

    @JvmField
    var i: Any? = null

    @JvmField
    var j: Any? = null
}

/** ComposeUiNode.Companion: the node constructor and the property setters used with i0.b_2.r. */
object e_2 {
    @JvmField
    val b: Function0<d0_2> = { d0_2() }

    /** SetMeasurePolicy */
    @JvmField
    val e: Function2<Any?, Any?, Unit> = { node, policy -> (node as d0_2).measurePolicy = policy }

    /** SetResolvedCompositionLocals */
    @JvmField
    val d_2: Function2<Any?, Any?, Unit> = { node, locals -> (node as d0_2).locals = locals }

    /** SetModifier */
    @JvmField
    val c: Function2<Any?, Any?, Unit> = { node, modifier -> (node as d0_2).modifier = modifier as u0.m_2 }

    /** SetCompositeKeyHash */
    @JvmField
    val f: Function2<Any?, Any?, Unit> = { node, hash -> (node as d0_2).compositeKeyHash = hash as Int }
}

/** The density-holding layout scope handed to density-change callbacks: d.t() is its size. */
open class f0_2 {
    open val d: SizeRef = SizeRef()
    open val layoutDirection: Any? = null

    class SizeRef {
        /**
         * Always 0, so the scope's size reads as zero.
         */
        fun t(): Long = 0L
    }
}

/** NodeCoordinator: z is its layout node, z0() its lookahead delegate, B0() its tail node. */
open class f1_2(@JvmField val z: d0_2) {
    open fun z0(): n0_2? = null

    /**
     * Gives the chain's tail j when it is a node, else a new w1 on each call.
     */
    open fun B0(): u0.l_2 = z.P.j as? u0.l_2 ?: w1()

    /** localToRoot */
    open fun K(offset: Long): Long = offset
}

/** LookaheadDelegate: z is its coordinator. */
open class n0_2(@JvmField val z: f1_2)

/** DelegatingNode: B is the first delegate. */
open class i : u0.l_2() {
    @JvmField
    var B: u0.l_2? = null
}

/** TailModifierNode */
open class w1 : u0.l_2()

/** TraversableNode */
interface z1_2

/** MeasureResult */
interface l0_2

/** MeasureScope */
interface m0_2 {
    /**
     * n0 ignores width, height and placement, never runs the placement block, and returns an empty
     * result.
     */
    companion object {
        /** layout(width, height) { placement } */
        fun n0(scope: m0_2, width: Int, height: Int, placement: Function1<Any?, Unit>): l0_2 = object : l0_2 {}
    }
}

/** LayoutModifierNode */
interface t_2 {
    fun m0_2.N(measurable: r1.p_2, constraints: Long): l0_2
}

/** The bounds of a coordinator, computed on demand (kind picks which bounds). */
class c1_2(private val coordinator: f1_2, private val kind: Int) : Function0<Any?> {
    /**
     * Always null; no bounds are computed.
     */
    override fun invoke(): Any? = null
}

/** DelegatableNodeKt */
object j_2 {
    /** requireLayoutNode: the layout node a node is attached to. */
    @JvmStatic
    fun r(node: u0.l_2): d0_2? = null

    /** pops the next node from a traversal stack */
    @JvmStatic
    fun e(stack: k0.e_2?): u0.l_2? = null

    /** requireCoordinator */
    @JvmStatic
    fun q(node: u0.l_2, kind: Int): f1_2 = f1_2(d0_2())

    /** currentValueOf(local) */
    @JvmStatic
    fun h(node: u0.l_2, local: Any?): Any? = null
}
