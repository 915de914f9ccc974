// Stand-in for OkHttp's cache header helper (obfuscated bb.g_2), called members only.
package bb

object g_2 {
    /** True for an end-to-end header, false for a hop-by-hop one (RFC 2616, 13.5.1). */
    @JvmStatic
    fun n(fieldName: String): Boolean =
        !("Connection".equals(fieldName, ignoreCase = true) ||
            "Keep-Alive".equals(fieldName, ignoreCase = true) ||
            "Proxy-Authenticate".equals(fieldName, ignoreCase = true) ||
            "Proxy-Authorization".equals(fieldName, ignoreCase = true) ||
            "TE".equals(fieldName, ignoreCase = true) ||
            "Trailers".equals(fieldName, ignoreCase = true) ||
            "Transfer-Encoding".equals(fieldName, ignoreCase = true) ||
            "Upgrade".equals(fieldName, ignoreCase = true))
}
