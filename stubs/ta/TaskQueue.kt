// Stand-in for OkHttp's internal TaskQueue (obfuscated ta.c_2), called members only: runs the task
// at once.
package ta

object c_2 {
    /**
     * queue and name are ignored.
     */
    fun c(queue: Any?, name: String, block: kotlin.jvm.functions.Function0<*>) {
        block.invoke()
    }
}
