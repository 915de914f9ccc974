// Stand-in for Compose runtime's global snapshot state (snapshot.Snapshots): observers and advancing the global
// snapshot; called members only.
package snapshot

object Snapshots {
    val lock = Any()
    var observers: List<Any?> = emptyList()
    val defaultAction: (Any?) -> Unit = {}

    /**
     * Only calls action with null; no snapshot is advanced.
     */
    fun advance(action: (Any?) -> Unit) {
        action(null)
    }
}
