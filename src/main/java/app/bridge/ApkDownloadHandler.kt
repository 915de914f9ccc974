/*
 * Handles the page's updateApk request. It checks that the requested file name stays inside the
 * app's external Downloads directory, then collects the download's progress flow and passes each
 * value to onApkProgress. An exception raised inside the try is reported to the page as a "failed"
 * apkUpdateProgress event and is not thrown.
 */
package app.bridge

import android.content.Context
import android.os.Environment
import android.util.Log
import com.welvitra.come.model.BridgeMessage
import java.io.File

/**
 * Both paths are resolved canonically, so "a/../../x.apk" lands outside the base and gives false.
 * An empty name resolves to the base itself, which also fails the prefix test that includes the
 * separator.
 */
private fun isInsideDownloadDir(context: Context, fileName: String): Boolean {
    val base = (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File("")).canonicalFile
    val target = File(base, fileName).canonicalFile
    return target.path.startsWith(base.path + File.separator)
}

internal suspend fun handleApkDownload(
    host: BridgeState,
    webBridge: WebBridge,
    data: Any?,
    message: BridgeMessage
) {
    // These casts run before the try, so a payload that is not a map, or a missing field, throws
    // to the caller and sends no "failed" event.
    val payload = data as Map<*, *>
    val url = payload["url"] as String
    val fileName = payload["fileName"] as String
    Log.d("updateApk", "url: $url fileName $fileName")

    try {
        if (!isInsideDownloadDir(host.context, fileName)) {
            throw IllegalArgumentException("invalid fileName: $fileName")
        }
        FileDownloads.downloadFile(host.context, url, fileName)
            .collect { progress ->
                onApkProgress(webBridge, host, fileName, progress)
            }
    } catch (e: Exception) {
        Log.d("updateApk", "failed to download apk ${e.message}")
        webBridge.sendEvent(
            mapOf(
                "status" to "failed",
                "message" to e.message
            ), "apkUpdateProgress"
        )
    }
}

/** updateApk {url, fileName}: downloads the APK, reporting "apkUpdateProgress" events, then asks to install it. */
class ApkDownloadHandler(private val host: BridgeState, private val webBridge: WebBridge) : BridgeMessageHandler {
    override suspend fun invoke(params: Any?, message: BridgeMessage): Any? =
        handleApkDownload(host, webBridge, params, message)
}
