// Joins the obfuscated name o9.a_2 (CoroutineSingletons) to the Kotlin stdlib's COROUTINE_SUSPENDED marker.
package o9

object a_2 {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
