// Stand-in for Compose's SnapshotStateObserver (snapshot.StateObserver), called members only.
package snapshot

class StateObserver(onChangedExecutor: Function1<Any?, Any?>) {
    /**
     * Does nothing, and onChangedExecutor is never kept.
     */
    fun start() {}
}
