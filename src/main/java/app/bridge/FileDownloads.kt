/*
 * Streams an HTTP GET body into a file under the app's external Downloads folder and reports
 * progress as a Flow of integers. Because of flowOn, the blocking OkHttp call and the copy loop
 * run on Dispatchers.IO. Nothing happens until the flow is collected, and each collection
 * downloads the file again and overwrites it.
 */
package app.bridge

import android.content.Context
import android.os.Environment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request

object FileDownloads {
    /**
     * A single shared client, limited to HTTP/1.1, that every download goes through.
     */
    val httpClient = OkHttpClient.Builder().run {
        protocols(listOf(Protocol.HTTP_1_1)) // disable HTTP/2
        build()
    }

    /**
     * Download a file from the given [url] and save it as [fileName]
     * under the app-specific Downloads folder:
     *   <context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)>/<fileName>
     *
     * Returns a cold Flow that emits:
     *  - The download % as an Integer in [0..100] if the server provides Content-Length,
     *    or -1 if it's unknown,
     *  - Finally emits 100 upon completion.
     */
    fun downloadFile(
        context: Context,
        url: String,
        fileName: String
    ): Flow<Int> = flow {
        // Build the GET request
        val request = Request.Builder()
            .url(url)
            .header("Accept-Encoding", "identity") // request an uncompressed body
            .build()

        // This is a blocking call. A non-2xx status closes the response and throws, so the
        // collector sees the error and no file is created.
        val response = httpClient.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw Exception("Unexpected code ${response}")
        }

        val body = response.body
        // Identity encoding keeps this length equal to the number of bytes read below, which the
        // percentage relies on. A value of -1 or 0 sends the loop to the unknown-progress branch.
        val contentLength = body.contentLength() // -1 if unknown
        val inputStream = body.source().inputStream()

        // Put the file in the app-specific Downloads folder
        val downloadsDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // Create directory if it doesn't exist
        if (downloadsDir != null && !downloadsDir.exists()) {
            downloadsDir.mkdirs()
        }

        // When getExternalFilesDir returns null, the parent is null and the path is just fileName.
        val file = File(downloadsDir, fileName)

        file.outputStream().use { fileOut ->
            inputStream.use { ins ->
                // Track progress
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var bytesRead: Int
                var totalBytesRead = 0L

                // Starting at 0 lets the first chunk pass the time check.
                var lastProgressTimestamp = 0L
                var lastEmittedProgress = 0
                val progressThrottleMs = 100L // at most one emission every 100ms

                while (ins.read(buffer).also { bytesRead = it } != -1) {
                    fileOut.write(buffer, 0, bytesRead)
                    totalBytesRead += bytesRead

                    val now = System.currentTimeMillis()
                    // Example: 250 of 1000 bytes gives 25. It is emitted only if it differs from
                    // the last emitted value, is below 100, and more than 100 ms have passed since
                    // the last emission.
                    if (contentLength > 0) {
                        // Calculate % in [0..100]
                        val progress = ((totalBytesRead * 100) / contentLength).toInt()

                        // Only emit if changed AND we haven't emitted within progressThrottleMs
                        // 100 is emitted once, after the loop, when the file is complete and closed.
                        if (progress != lastEmittedProgress && progress < 100 &&
                            (now - lastProgressTimestamp) > progressThrottleMs
                        ) {
                            emit(progress) // emit % down the flow
                            lastEmittedProgress = progress
                            lastProgressTimestamp = now
                        }
                    } else {
                        // If we don't know content length, just throttle "emit" calls here
                        if ((now - lastProgressTimestamp) > 500L) {
                            emit(-1) // means "unknown progress"
                            lastProgressTimestamp = now
                        }
                    }
                }
                fileOut.flush()
            }
        }
        // This is emitted only after both streams are closed, so 100 means the file is complete.
        emit(100)
    }.flowOn(Dispatchers.IO)
}
