/*
 * Turns each download progress value into apkUpdateProgress events. Once progress reaches 100, it
 * hands the downloaded file to the system package installer through a content URI.
 */
package app.bridge

import android.content.Intent
import android.os.Environment
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File

internal fun onApkProgress(webBridge: WebBridge, host: BridgeState, fileName: String, progress: Int) {
    webBridge.sendEvent(
        mapOf(
            "progress" to progress,
            "status" to "downloading"
        ), "apkUpdateProgress"
    )
    Log.d("updateApk", "progress: $progress")
    // At 100 the page first gets a "downloading" event and then an "installing" one. If the file
    // is missing, nothing happens after that.
    if (progress == 100) {
        webBridge.sendEvent(
            mapOf(
                "progress" to progress,
                "status" to "installing"
            ), "apkUpdateProgress"
        )
        val context = host.context
        val file = File(
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            fileName
        )
        if (file.exists()) {
            val uri =
                FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                // The installer can read the content URI only because of this grant. NEW_TASK is
                // needed because the context does not have to be an Activity.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
