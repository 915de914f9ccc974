// Stand-in for Compose's SnapshotStateObserver (snapshot.StateObserver), called members only.
package snapshot

class StateObserver(val onChangedExecutor: Function1<Any?, Any?>) {
    var started = false

    fun start() {
        started = true
    }
}
