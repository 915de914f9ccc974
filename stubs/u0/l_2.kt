// Stand-in for Compose UI's Modifier.Node (obfuscated u0.l_2), called members only.
package u0

/**
 * Holds only fields; no attach, detach or chain logic runs.
 */
abstract class l_2 {
    /** node: the node itself (delegating nodes point at their delegate owner). */
    @JvmField
    var d_2: l_2 = this

    /** isAttached */
    @JvmField
    var z: Boolean = false

    /** parent and child in the node chain */
    @JvmField
    var q_3: l_2? = null

    @JvmField
    var r_3: l_2? = null

    /** kindSet and aggregateChildKindSet */
    @JvmField
    var i_2: Int = 0

    @JvmField
    var p: Int = 0
}
