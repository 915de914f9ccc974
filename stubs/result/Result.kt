// Stand-in for Guava's immutable map internals (result.Result, result.ErrorHolder), called members
// only.
package result

class Result(val size: Int, val entries: Array<Any?>) {
    companion object {
        /**
         * builder is ignored, and the entries are kept as given, with no check for duplicate keys.
         */
        fun create(size: Int, entries: Array<Any?>, builder: Any?): Result = Result(size, entries)
    }
}

class ErrorHolder(val key: Any?, val first: Any?, val second: Any?) {
    fun toException(): IllegalArgumentException =
        IllegalArgumentException("Multiple entries with same key: $key=$first and $key=$second")
}
