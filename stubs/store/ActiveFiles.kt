// Stand-in for DataStore's set of files in use (store.ActiveFiles), called members only.
package store

object ActiveFiles {
    val lock = Any()
    val paths = LinkedHashSet<String>()
}
