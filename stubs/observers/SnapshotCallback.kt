// Stand-in for the Recomposer's snapshot apply observer (observers.SnapshotCallback), called members only.
package observers

class SnapshotCallback(val kind: Int, val target: Any?)
