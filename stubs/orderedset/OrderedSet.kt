// Stand-in for a persistent ordered set (orderedset.OrderedSet, Links): elements linked through previous/next
// entries in an immutable map, with first and last.
package orderedset

class Links(val previous: Any?, val next: Any?)

class LinkMap(private val map: Map<Any?, Links> = emptyMap()) {
    fun containsKey(key: Any?): Boolean = map.containsKey(key)

    fun get(key: Any?): Links? = map[key]

    fun put(key: Any?, links: Links): LinkMap = LinkMap(map + (key to links))

    fun remove(key: Any?): LinkMap = LinkMap(map - key)

    fun isEmpty(): Boolean = map.isEmpty()
}

class OrderedSet(val first: Any?, val last: Any?, val links: LinkMap) {
    fun isEmpty(): Boolean = links.isEmpty()

    /** The set without element; the same set when it is absent. */
    fun minus(element: Any?): OrderedSet {
        val own = links.get(element) ?: return this
        var updated = links.remove(element)
        val end = markers.EndMarker.instance
        if (own.previous !== end) {
            updated = updated.put(own.previous, Links(updated.get(own.previous)!!.previous, own.next))
        }
        if (own.next !== end) {
            updated = updated.put(own.next, Links(own.previous, updated.get(own.next)!!.next))
        }
        val first = if (own.previous === end) own.next else first
        val last = if (own.next === end) own.previous else last
        return OrderedSet(first, last, updated)
    }

    companion object {
        val EMPTY = OrderedSet(markers.EndMarker.instance, markers.EndMarker.instance, LinkMap())
    }
}
