/*
 * Serves uploads over a blocking loopback HTTP server. forceBind binds the socket and starts a
 * daemon accept thread, and each accepted socket becomes a Connection that ConnectionRunner runs
 * on its own daemon thread. A Connection reads one request through HttpServerCore, answers it and
 * closes. uploadOf finds the file in the body with the byte search indexOf, and store writes it.
 * connections is the only state the threads share.
 */
package app.upload

import android.content.Context
import com.google.gson.Gson
import httpserver.HttpRequest
import httpserver.HttpServerCore
import java.io.File
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Level

/**
 * The local upload server on 127.0.0.1:8080 (what getServerInfo tells the page). POST /upload
 * stores the uploaded file under the app's files dir ("uploads") and answers {"path": stored path}.
 * The file is the first part with a filename of a multipart/form-data body, or else the whole body
 * named by the query parameter fileName.
 */
class UploadServer(context: Context, private val port: Int = 8080) {
    private val uploadDir = File(context.filesDir, "uploads")
    private val gson = Gson()

    var serverSocket: ServerSocket? = null
    val connectionRunner = ConnectionRunner()
    var serverThread: Thread? = null

    /** Binds the listening socket now (failing if the port is taken) and starts accepting. */
    fun forceBind() {
        val socket = ServerSocket()
        socket.reuseAddress = true
        // Loopback only, so only on-device clients can connect; a taken port throws here, before
        // any thread starts.
        socket.bind(InetSocketAddress("127.0.0.1", port))
        serverSocket = socket
        serverThread = Thread({ acceptLoop(socket) }, "UploadServer").apply {
            isDaemon = true
            start()
        }
    }

    private fun acceptLoop(socket: ServerSocket) {
        // Closing the server socket makes the blocked accept throw, and the closed check then ends
        // the loop without logging that exception.
        while (!socket.isClosed) {
            try {
                connectionRunner.run(Connection(socket.accept()))
            } catch (e: Exception) {
                if (!socket.isClosed) HttpServerCore.logger.log(Level.WARNING, "Accept failed", e)
            }
        }
    }

    /** A client connection, answered on its own thread. */
    inner class Connection(val socket: Socket) : Runnable {
        val inputStream: InputStream = socket.getInputStream()

        override fun run() {
            try {
                val request = HttpServerCore.readRequest(inputStream) ?: return
                answer(request)
            } catch (e: Exception) {
                HttpServerCore.logger.log(Level.FINE, "Connection failed", e)
            } finally {
                // Runs after both success and failure, so each connection is closed and dropped
                // from connections.
                HttpServerCore.closeQuietly(inputStream)
                HttpServerCore.closeQuietly(socket)
                connectionRunner.connections.remove(this)
            }
        }

        private fun answer(request: HttpRequest) {
            val output = socket.getOutputStream()
            when {
                // Any path answers OPTIONS with an empty 204, and writeResponse adds the CORS
                // headers.
                request.method == "OPTIONS" ->
                    HttpServerCore.writeResponse(output, 204, "No Content", null, ByteArray(0))
                request.method == "POST" && request.path == "/upload" -> {
                    val upload = uploadOf(request)
                    if (upload == null) {
                        val error = gson.toJson(mapOf("error" to "no file")).toByteArray()
                        HttpServerCore.writeResponse(output, 400, "Bad Request", "application/json", error)
                        return
                    }
                    val stored = store(upload.first, upload.second)
                    val body = gson.toJson(mapOf("path" to stored.path)).toByteArray()
                    HttpServerCore.writeResponse(output, 200, "OK", "application/json", body)
                }
                else -> HttpServerCore.writeResponse(output, 404, "Not Found", "text/plain", "Not Found".toByteArray())
            }
        }
    }

    /** The connections being answered, each on its own thread. */
    inner class ConnectionRunner {
        val connections = CopyOnWriteArrayList<Connection>()

        fun run(connection: Connection) {
            connections.add(connection)
            Thread(connection, "UploadServer-connection").apply {
                isDaemon = true
                start()
            }
        }
    }

    /** The uploaded file's name and bytes, or null when the request carries none. */
    private fun uploadOf(request: HttpRequest): Pair<String, ByteArray>? {
        // readRequest lower-cases header names, so this matches any casing; a missing header
        // counts as not multipart.
        val contentType = request.headers["content-type"] ?: ""
        if (!contentType.startsWith("multipart/form-data")) {
            // Raw upload: POST /upload?fileName=a.txt with 5 body bytes gives a.txt and those 5
            // bytes, and an empty body still counts as a file.
            val name = request.query["fileName"] ?: return null
            return name to request.body
        }
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return null
        val body = request.body
        val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            // Skips the delimiter and its CRLF: with boundary xyz and a part at offset 0, --xyz is
            // 5 bytes, so the headers start at 7.
            val headersStart = start + delimiter.size + 2
            val headersEnd = indexOf(body, "\r\n\r\n".toByteArray(), headersStart)
            if (headersEnd < 0) return null
            val next = indexOf(body, "\r\n--$boundary".toByteArray(Charsets.ISO_8859_1), headersEnd)
            if (next < 0) return null
            val headers = String(body, headersStart, headersEnd - headersStart, Charsets.UTF_8)
            val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            // Content starts after the 4-byte blank line and ends before the CRLF that precedes
            // the next delimiter; parts without a filename, such as plain form fields, are
            // skipped.
            if (!fileName.isNullOrEmpty()) return fileName to body.copyOfRange(headersEnd + 4, next)
            // The +2 steps over that CRLF and lands on the next --boundary.
            start = next + 2
        }
        return null
    }

    /** Stores bytes as uploads/<name>, keeping only the name's last path segment. */
    private fun store(name: String, bytes: ByteArray): File {
        uploadDir.mkdirs()
        // File(name).name keeps only the last segment, so ../x.txt becomes x.txt; an empty, . or
        // .. result gets a time-stamped name instead.
        val safeName = File(name).name.takeUnless { it.isEmpty() || it == "." || it == ".." }
            ?: "upload-${System.currentTimeMillis()}"
        val file = File(uploadDir, safeName)
        // An existing file with the same name is overwritten.
        file.writeBytes(bytes)
        return file
    }

    /**
     * Returns the first index at or after from where pattern occurs in data, or -1.
     */
    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        var i = from
        while (i <= data.size - pattern.size) {
            var j = 0
            while (j < pattern.size && data[i + j] == pattern[j]) j++
            if (j == pattern.size) return i
            i++
        }
        return -1
    }
}
