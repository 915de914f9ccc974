// Stand-in for OkHttp's internal Platform (obfuscated ab.f), called members only: logs to stderr.
package ab

class f {
    /**
     * The level is ignored here, while OkHttp's Platform.log passes the message to
     * java.util.logging at WARNING or INFO.
     */
    fun j(message: String, level: Int, t: Throwable?) {
        System.err.println(message)
        t?.printStackTrace()
    }

    companion object {
        @JvmField
        val a = f()
    }
}
