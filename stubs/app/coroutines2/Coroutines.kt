// Stands in for the kotlinx.coroutines internals only Java reads under obfuscated app.coroutines2 names (z0_2 job,
// h1_2 parent handles).
package app.coroutines2

/** Job as read from a coroutine context. */
interface z0_2

/** Parent handles of scope coroutines. */
object h1_2 {
    @JvmField
    val e = java.util.WeakHashMap<Any, Any?>()
}
