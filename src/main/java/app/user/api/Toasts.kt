/*
 * Posts toasts to the main looper, so they can be requested from any thread.
 */
package app.user.api

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import storage.AppStorage

object Toasts {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Shows a short toast on the main thread; callers on any thread return at once. */
    fun showToast(message: String) {
        // Throws if AppStorage.init has not run yet, because context is lateinit.
        val context = AppStorage.context
        mainHandler.post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }
}
