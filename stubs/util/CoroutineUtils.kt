// Stand-in for Guava's CollectPreconditions.checkEntryNotNull, under the name its caller (app.widget.EntryBuilder)
// uses: util.CoroutineUtils; called members only.
package util

object CoroutineUtils {
    fun checkEntryNotNull(key: Any?, value: Any?) {
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }
}
