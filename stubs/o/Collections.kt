// Stand-in for androidx.collection (obfuscated o.*: c0_2 MutableScatterSet, z_2
// MutableScatterMap, e_2 ArrayMap), called members only.
package o

/** a and b are the scatter layout's metadata and element arrays; this stand-in keeps its elements in a set. */
class c0_2 {
    /**
     * Never filled, so walking a and b finds nothing, unlike MutableScatterSet.
     */
    @JvmField
    var a = LongArray(0)

    @JvmField
    var b = arrayOfNulls<Any?>(0)

    val elements = LinkedHashSet<Any?>()

    fun a(element: Any?) = elements.add(element)

    fun i(element: Any?) {
        elements.add(element)
    }

    fun h() = elements.isNotEmpty()
}

class z_2 {
    val map = HashMap<Any?, Any?>()

    fun m(key: Any?, value: Any?) {
        map[key] = value
    }
}

class e_2<K, V>(capacity: Int) : LinkedHashMap<K, V>(capacity)
