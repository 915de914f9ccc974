// Stand-in for Compose UI node internals (node.NodeState, node.ValueProvider), called members only.
package node

class NodeState(val value: Any?)

fun interface ValueProvider {
    fun provide(): Any?
}
