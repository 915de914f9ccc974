/*
 * Tests UploadServer over real HTTP on a loopback port the system picks. The cases are: a raw body
 * named by the fileName query; a multipart form whose first part with a filename is stored;
 * refusal of requests with no file and of other methods; and a CORS preflight answer. Files land
 * under filesDir/uploads, and a success returns their path as JSON.
 */
package app.upload

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class UploadServerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the system pick a free port, which send() reads back from
     * serverSocket.localPort.
     */
    private val server = UploadServer(app, port = 0).apply { forceBind() }

    @After
    fun stop() = server.serverSocket!!.close()

    /** Sends a request to the server; answers its status, the Access-Control-Allow-Origin header and the body. */
    private fun send(method: String, path: String, contentType: String?, body: String?): Triple<Int, String?, String> {
        val conn = URL("http://127.0.0.1:${server.serverSocket!!.localPort}$path").openConnection() as HttpURLConnection
        conn.requestMethod = method
        conn.connectTimeout = 5000; conn.readTimeout = 5000
        contentType?.let { conn.setRequestProperty("Content-Type", it) }
        if (body != null) { conn.doOutput = true; conn.outputStream.use { it.write(body.toByteArray()) } }
        // HttpURLConnection throws when inputStream is read for a 4xx or 5xx status, so
        // errorStream is read instead; a null stream gives an empty body.
        val stream = if (conn.responseCode < 400) conn.inputStream else conn.errorStream
        return Triple(conn.responseCode, conn.getHeaderField("Access-Control-Allow-Origin"), stream?.reader()?.readText() ?: "")
    }

    private fun storedPath(name: String) = File(app.filesDir, "uploads/$name").path

    @Test
    fun rawBodyNamedByQueryIsStoredInsideUploads() {
        // The decoded name "../../evil.txt" is stored as uploads/evil.txt: only the last name
        // segment is kept.
        val (status, _, body) = send("POST", "/upload?fileName=..%2F..%2Fevil.txt", "application/octet-stream", "raw bytes")
        assertEquals(200, status)
        assertEquals("{\"path\":\"${storedPath("evil.txt")}\"}", body)
        assertEquals("raw bytes", File(app.filesDir, "uploads/evil.txt").readText())
    }

    @Test
    fun multipartTakesTheFirstPartWithAFilename() {
        // The first part has no filename and is skipped. The second part's body keeps its inner
        // CRLF ("JPEG\r\nDATA"), and the CRLF before the closing boundary is dropped.
        val form = "--b1\r\nContent-Disposition: form-data; name=\"note\"\r\n\r\nnot a file\r\n" +
            "--b1\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.jpg\"\r\n" +
            "Content-Type: image/jpeg\r\n\r\nJPEG\r\nDATA\r\n--b1--\r\n"
        val (status, _, body) = send("POST", "/upload", "multipart/form-data; boundary=b1", form)
        assertEquals(200, status)
        assertEquals("{\"path\":\"${storedPath("a.jpg")}\"}", body)
        assertEquals("JPEG\r\nDATA", File(app.filesDir, "uploads/a.jpg").readText())
    }

    @Test
    fun refusesRequestsWithoutAFileAndOtherPathsButAllowsThePagesPreflight() {
        val noFile = "--b1\r\nContent-Disposition: form-data; name=\"note\"\r\n\r\ntext\r\n--b1--\r\n"
        // A form with no file part gives 400, and so does a raw body with no fileName.
        assertEquals(400, send("POST", "/upload", "multipart/form-data; boundary=b1", noFile).first)
        assertEquals(400, send("POST", "/upload", "application/octet-stream", "no name").first)
        assertEquals(404, send("GET", "/upload", null, null).first)
        // GET gives 404, while OPTIONS, the preflight, gives 204 with Access-Control-Allow-Origin
        // "*" and an empty body.
        assertEquals(Triple(204, "*", ""), send("OPTIONS", "/upload", null, null))
    }
}
