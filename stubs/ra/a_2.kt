// Stand-in for OkHttp's internal unreadable response body (obfuscated ra.a_2), called members only: it keeps the
// content type and length of a body whose bytes were already consumed.
package ra

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

class a_2(private val contentType: MediaType?, private val contentLength: Long) : ResponseBody() {
    override fun contentType(): MediaType? = contentType

    override fun contentLength(): Long = contentLength

    override fun source(): BufferedSource =
        throw IllegalStateException("Cannot read raw response body of a converted body.")
}
