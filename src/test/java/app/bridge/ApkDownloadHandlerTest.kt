/*
 * Tests the bridge's updateApk action on a launched MainActivity set up by BridgePage. The test
 * posts the request as the page, then collects the apkUpdateProgress events the app sends until
 * the single response to the request id. On success the file lands in the app's external Downloads
 * folder and an install view is started through the app's content provider. Each failure yields
 * exactly one "failed" event and starts no activity.
 */
package app.bridge

import android.content.Intent
import android.os.Environment
import com.google.gson.JsonObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.io.File

/** updateApk {url, fileName} from the page downloads the APK with progress, then asks to install it. */
@RunWith(RobolectricTestRunner::class)
class ApkDownloadHandlerTest : BridgePage() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The apkUpdateProgress events answering an updateApk for [url] as [fileName], up to the request's response. */
    private fun update(url: String, fileName: String): List<JsonObject> {
        request("u1", "updateApk", """{"url":"$url","fileName":"$fileName"}""")
        // Collects for up to 30 seconds, stopping at the first response. The response must come
        // last and reply to "u1"; every earlier message must be an apkUpdateProgress event, and
        // only those payloads are returned.
        val out = sent(30_000) { m -> m.any { it["type"].asString == "response" } }
        assertEquals(out.toString(), "u1", out.last()["meta"].asJsonObject["replyTo"]?.asString)
        return out.dropLast(1).onEach { assertEquals("apkUpdateProgress", it["action"].asString) }.map { it["payload"].asJsonObject }
    }

    @Test
    fun downloadsWithProgressThenOpensInstaller() {
        // 300,000 bytes from the formula it * 7 % 251, so the stored copy can be compared byte for
        // byte.
        val bytes = ByteArray(300_000) { (it * 7 % 251).toByte() }
        StandInServer.files["app.apk"] = bytes
        val events = update("https://primary.example/files/app.apk", "app.apk")
        // distinct() keeps the order of first appearance, so downloading must come before
        // installing; the last event reports progress 100.
        assertEquals(events.toString(), listOf("downloading", "installing"), events.map { it["status"].asString }.distinct())
        assertEquals(100, events.last()["progress"].asInt)
        val stored = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app.apk")
        assertArrayEquals(bytes, stored.readBytes())
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The install intent points at "<package>.provider/external_files/Download/app.apk" and
        // carries a read grant, so the installer can open the file.
        assertEquals("content://${app.packageName}.provider/external_files/Download/app.apk", install.dataString)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun fileNameLeavingDownloadsFails() {
        StandInServer.files["x.apk"] = ByteArray(10)
        // The "../" name fails before any request reaches the server, and no file appears one
        // level above Downloads.
        val events = update("https://primary.example/files/x.apk", "../x.apk")
        assertEquals("failed", events.single()["status"].asString)
        assertTrue(events.single()["message"].asString.isNotEmpty())
        assertTrue(StandInServer.received("/files/x.apk").isEmpty())
        assertFalse(File(app.getExternalFilesDir(null), "x.apk").exists())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun missingFileFails() {
        StandInServer.files.remove("gone.apk")
        // A file StandInServer does not hold makes the download fail with a message containing
        // "404".
        val events = update("https://primary.example/files/gone.apk", "gone.apk")
        assertEquals("failed", events.single()["status"].asString)
        assertTrue(events.single()["message"].asString.contains("404"))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
