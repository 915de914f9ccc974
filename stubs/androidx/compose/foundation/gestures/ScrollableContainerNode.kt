// Stand-in for Compose Foundation's ScrollableContainerNode, called members only: the traversable node a scrollable
// container puts in the tree, enabled while its container scrolls.
package androidx.compose.foundation.gestures

class ScrollableContainerNode(@JvmField var enabled: Boolean) : t1.z1_2
