// Stand-in for the persistent ordered set's end-of-links marker (markers.EndMarker).
package markers

object EndMarker {
    val instance: Any = this
}
