/*
 * A bridge handler that copies an existing image file into the shared MediaStore images collection
 * under the given display name, with the PNG MIME type. On Android Q and later the row goes into
 * Pictures/comeApp and is inserted as pending until the copy ends, after which the pending flag is
 * cleared.
 */
package app.bridge

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.welvitra.come.model.BridgeMessage
import kotlinx.coroutines.CompletableDeferred
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream

class SaveImageToGallery (private val owner: BridgeState) : BridgeMessageHandler {
    override suspend fun invoke(params: Any?, message: BridgeMessage) {
        // params must be a map with String values for fileName and path; otherwise these casts
        // throw.
        val payload = params as Map<*, *>
        val fileName = payload["fileName"] as String
        val path =  payload["path"] as String
        val imageFile = File(path)

        // If the file is missing, the handler returns without touching MediaStore.
        if (imageFile.exists()) {
            val saved = CompletableDeferred<Boolean>()
            saved.complete(true)

            val resolver = owner.context.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "comeApp")
                }
            }
            // A null URI means the insert failed, and no bytes are copied.
            val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (imageUri != null) {
                try {
                    val outputStream: OutputStream? = resolver.openOutputStream(imageUri)
                    outputStream.use { output ->
                        FileInputStream(imageFile).use { input ->
                            input.copyTo(output!!)
                        }
                    }
                    saved.complete(true)
                } catch (e: IOException) {
                    Log.e("saveImageToGallery", "Error saving image to gallery: ${e.message}")
                    // An IOException during the copy removes the half-written row.
                    resolver.delete(imageUri, null, null)
                    saved.complete(false)
                }

                // A pending row stays hidden from other apps until IS_PENDING is reset to 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Clear the pending flag so the entry becomes visible
                    contentValues.clear()
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    resolver.update(imageUri, contentValues, null, null)
                }
            }
            saved.await()
        }

    }
}
