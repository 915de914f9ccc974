// Stand-in for OkHttp's HTTP/2 internals (obfuscated xa.*: connection, stream, settings, error
// code, reader task, listener, writer), called members only.
package xa

enum class b_2 { PROTOCOL_ERROR }

class c0_2 {
    val values = IntArray(10)
    var set = 0

    // Initial window size (setting 7), 65535 when unset.
    fun a(): Int = if (set and (1 shl 7) != 0) values[7] else 65535

    fun b(other: c0_2) {
        for (id in 0 until 10) {
            if (other.set and (1 shl id) != 0) {
                values[id] = other.values[id]
                set = set or (1 shl id)
            }
        }
    }
}

open class y_2 {
    @Volatile
    var q: Long = 0L

    /**
     * Does nothing in this stub. OkHttp's stream close resets the stream and fails its pending
     * reads and writes.
     */
    open fun e(code: b_2, cause: java.io.IOException?) {}
}

open class Listener {
    open fun a(connection: q_2, settings: c0_2) {}
    open fun b(stream: y_2) {}
}

open class Writer {
    open fun b(settings: c0_2) {}
}

class q_2 {
    var d: Listener = Listener()
    var i: String = ""
    val I: Writer = Writer()
    var D: c0_2 = c0_2()
    val e: MutableMap<Int, y_2> = LinkedHashMap()
    var v: Any? = null

    /**
     * Does nothing here, while OkHttp's close shuts the connection and its streams.
     */
    fun b(connectionCode: b_2, streamCode: b_2, cause: java.io.IOException?) {}
}

class p_2(val e: q_2)
