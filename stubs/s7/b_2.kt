// Stand-in for a DataStore-backed store (obfuscated s7.b_2): c is the store, q updates it.
package s7

import kotlin.coroutines.Continuation

class b_2 {
    @JvmField
    val c = Store()

    class Store {
        // block is never run; Unit is returned at once.
        fun q(block: Any?, c: Continuation<Any?>): Any? = Unit
    }
}
