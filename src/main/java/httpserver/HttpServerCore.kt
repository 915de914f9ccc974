/*
 * Minimal HTTP/1.1 handling shared by the upload server. It reads one request per connection
 * straight from the socket stream and writes one response with Connection: close. The logger is
 * its only state.
 */
package httpserver

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.logging.Level
import java.util.logging.Logger

/** A parsed HTTP/1.1 request: method, path, query parameters, headers (lower-case names) and body. */
class HttpRequest(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: ByteArray
)

/** The HTTP/1.1 plumbing of the app's local server: reading requests and writing responses. */
object HttpServerCore {
    @JvmField
    val logger: Logger = Logger.getLogger("HttpServerCore")

    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            logger.log(Level.FINE, "Could not close", e)
        }
    }

    /** Reads one request; null when the stream ends before a request line. The body needs Content-Length. */
    fun readRequest(input: InputStream): HttpRequest? {
        val requestLine = readLine(input)
        if (requestLine.isNullOrEmpty()) return null
        // Example: POST /upload?fileName=a.txt HTTP/1.1 splits into method, target and version;
        // fewer than three parts throws.
        val parts = requestLine.split(" ")
        if (parts.size < 3) throw IOException("Bad request line: $requestLine")
        val headers = HashMap<String, String>()
        while (true) {
            val line = readLine(input) ?: break
            if (line.isEmpty()) break
            val colon = line.indexOf(':')
            // Names are trimmed and lower-cased and values are trimmed. Lines with no colon, or
            // starting with one, are skipped, and a repeated header keeps its last value.
            if (colon > 0) headers[line.substring(0, colon).trim().lowercase()] = line.substring(colon + 1).trim()
        }
        // A non-numeric Content-Length throws NumberFormatException, and a missing one means an
        // empty body.
        val length = headers["content-length"]?.toInt() ?: 0
        val body = ByteArray(length)
        var read = 0
        while (read < length) {
            // read may return fewer bytes than asked for, so this loops until the body is
            // complete.
            val n = input.read(body, read, length - read)
            if (n < 0) throw IOException("Body ended after $read of $length bytes")
            read += n
        }
        val target = parts[1]
        val question = target.indexOf('?')
        val path = if (question >= 0) target.substring(0, question) else target
        // Example: ?a=1&b&=x gives a to 1, b to an empty string and an empty key to x. A repeated
        // key keeps its last value, and + decodes to a space.
        val query = if (question < 0) emptyMap() else target.substring(question + 1).split("&")
            .filter { it.isNotEmpty() }
            .associate {
                val eq = it.indexOf('=')
                val key = if (eq >= 0) it.substring(0, eq) else it
                val value = if (eq >= 0) it.substring(eq + 1) else ""
                java.net.URLDecoder.decode(key, "UTF-8") to java.net.URLDecoder.decode(value, "UTF-8")
            }
        // The method is upper-cased, and the version is not checked.
        return HttpRequest(parts[0].uppercase(), path, query, headers, body)
    }

    /** Writes a complete response and closes the connection after it (Connection: close). */
    fun writeResponse(output: OutputStream, status: Int, reason: String, contentType: String?, body: ByteArray) {
        val head = StringBuilder("HTTP/1.1 $status $reason\r\n")
        if (contentType != null) head.append("Content-Type: $contentType\r\n")
        head.append("Content-Length: ${body.size}\r\n")
        // The page is served from its own https origin, so it needs CORS to read the answers.
        head.append("Access-Control-Allow-Origin: *\r\n")
        head.append("Access-Control-Allow-Methods: POST, OPTIONS\r\n")
        head.append("Access-Control-Allow-Headers: *\r\n")
        head.append("Connection: close\r\n\r\n")
        // The head is encoded as Latin-1; the body goes out as given.
        output.write(head.toString().toByteArray(Charsets.ISO_8859_1))
        output.write(body)
        output.flush()
    }

    /**
     * Reads one byte at a time, so nothing past the line is taken from the stream and the body
     * read that follows gets every body byte; every CR is dropped.
     */
    private fun readLine(input: InputStream): String? {
        val line = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            // At end of stream this returns the partial line, or null when nothing was read.
            if (b < 0) return if (line.size() == 0) null else line.toString("ISO-8859-1")
            if (b == '\n'.code) break
            if (b != '\r'.code) line.write(b)
        }
        return line.toString("ISO-8859-1")
    }
}
