// Stand-in for Compose runtime's MutableVector (obfuscated k0.e_2) and scatter-set wrapper (k0.h_2), called members
// only.
package k0

/** a holds the items, c counts them; b appends. */
class e_2(content: Array<*>) {
    /**
     * Takes only content's size; MutableVector uses the array itself.
     */
    @JvmField
    var a: Array<Any?> = arrayOfNulls(content.size)

    @JvmField
    var c = 0

    fun b(element: Any?) {
        if (c == a.size) a = a.copyOf(maxOf(1, c * 2))
        a[c++] = element
    }
}

class h_2(@JvmField val d: o.c0_2) : AbstractSet<Any?>() {
    override val size get() = d.elements.size

    override fun iterator() = d.elements.iterator()
}
