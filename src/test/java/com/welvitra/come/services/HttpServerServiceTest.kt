/*
 * Follows HttpServerService through its lifecycle. MainActivity's start work requests the service.
 * An upload to its local port is saved to a file, and the JSON reply gives that file's path. The
 * page's saveImage request then copies the file into a new MediaStore image. The service's server
 * field is the state under test: a start command sets it, a later start command keeps it, destroy
 * clears it, and it stays null while port 8080 is already bound, so a later start command can try
 * again.
 */
package com.welvitra.come.services

import android.content.ContentUris
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.webkit.WebView
import com.google.gson.Gson
import com.welvitra.come.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.awaitStartWork
import unnamed.freshStart
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class HttpServerServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startCommandServesUploadsThatSaveImageAddsToGalleryUntilDestroyed() {
        freshStart()
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("url", "https://primary.example/")).setup().get()
        activity.awaitStartWork()
        // Robolectric records the start request instead of running it, so the test builds the
        // service from that intent itself.
        val started = shadowOf(app).nextStartedService
        assertEquals(HttpServerService::class.java.name, started.component?.className)
        // startCommand takes flags and a start id; ids 1 and then 2 follow the numbering
        // successive platform starts would use.
        val controller = Robolectric.buildService(HttpServerService::class.java, started).create().startCommand(0, 1)
        val service = controller.get()
        val server = service.server
        try {
            // The page uploads a file as multipart form data to the address getServerInfo gives it.
            val image = ByteArray(300) { it.toByte() }
            val conn = URL("http://127.0.0.1:8080/upload").openConnection() as HttpURLConnection
            conn.doOutput = true
            conn.connectTimeout = 5000; conn.readTimeout = 5000
            // The boundary XyZ must match the delimiters written below. The CRLF framing and the
            // closing --XyZ-- mark where the file bytes end.
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ")
            conn.outputStream.use {
                it.write("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"pic.png\"\r\n\r\n".toByteArray())
                it.write(image)
                it.write("\r\n--XyZ--\r\n".toByteArray())
            }
            assertEquals(200, conn.responseCode)
            // The path from the reply is read back to prove the whole body was saved unchanged.
            val path = Gson().fromJson(conn.inputStream.reader(), Map::class.java)["path"] as String
            assertArrayEquals(image, File(path).readBytes())

            // saveImage of that path writes the file into a new MediaStore image.
            val webView = findWebView(activity.window.decorView)!!
            val resolver = shadowOf(webView.context.contentResolver)
            val gallery = ByteArrayOutputStream()
            // Registered before the request, so this stream receives the bytes the app writes into
            // the inserted image.
            resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery) // its first insert
            val page = shadowOf(webView).getJavascriptInterface("comeAppWebView")
            page.javaClass.getMethod("postMessage", String::class.java).invoke(page, Gson().toJson(mapOf("id" to "w-1",
                "type" to "request", "action" to "saveImage", "payload" to mapOf("fileName" to "pic.png", "path" to path))))
            // Polls for up to five seconds for a reply naming w-1, idling the main looper each
            // round so work posted there can run.
            val end = System.currentTimeMillis() + 5000
            while (shadowOf(webView).lastEvaluatedJavascript?.contains("w-1") != true && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
            }
            val insert = resolver.insertStatements.single { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
            assertEquals("pic.png", insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
            assertArrayEquals(image, gallery.toByteArray())
            // IS_PENDING set back to 0 in the last update shows the image was released after its
            // bytes were written.
            assertEquals(0, resolver.updateStatements.last().contentValues.getAsInteger(MediaStore.Images.Media.IS_PENDING))

            controller.startCommand(0, 2) // a second start command keeps the running server, without binding again
            assertSame(server, service.server)
            // No ERROR log under the service's tag during the upload, the save or the second
            // start.
            assertTrue(ShadowLog.getLogsForTag("HttpServerService").none { it.type == Log.ERROR })
        } finally {
            controller.destroy()
        }
        // After destroy the field is cleared, and binding the port again shows the listening
        // socket was closed.
        assertNull(service.server)
        ServerSocket().use { it.reuseAddress = true; it.bind(InetSocketAddress("127.0.0.1", 8080)) } // port is free
    }

    @Test
    fun startCommandRetriesWhenThePortWasTaken() {
        val controller = Robolectric.buildService(HttpServerService::class.java).create()
        // Holds port 8080 while the first start command runs, so the service cannot bind and
        // leaves server null. reuseAddress lets the port be bound again right after a close.
        ServerSocket().use {
            it.reuseAddress = true
            it.bind(InetSocketAddress("127.0.0.1", 8080))
            controller.startCommand(0, 1)
            assertNull(controller.get().server)
        }
        try {
            // With the socket released, a second start command binds, so a failed bind does not
            // stop later attempts.
            controller.startCommand(0, 2)
            assertNotNull(controller.get().server)
        } finally {
            controller.destroy()
        }
    }

    /**
     * Depth-first search for the first WebView under view, or null.
     */
    private fun findWebView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
