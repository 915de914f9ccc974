// Stand-in for a DataStore flow internal (a flow collected into a data collector), called members
// only.
package flows

interface DataCollector

interface DataFlow {
    suspend fun collect(collector: DataCollector)
}
