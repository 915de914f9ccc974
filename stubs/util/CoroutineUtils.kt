// Stand-in for Guava's entry null checks under an invented name (util.CoroutineUtils), called
// members only.
package util

object CoroutineUtils {
    fun checkEntryNotNull(key: Any?, value: Any?) {
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }
}
