/*
 * A WebView chrome client that logs the hit-test extra when a new window is requested, then falls
 * back to default handling, and writes page load progress into the screen model's state as a
 * fraction.
 */
package app.ads

import android.os.Message
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView

internal class WebViewChromeClient(val screenModel: WebScreenModel) : WebChromeClient() {
    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // A null extra is logged as an empty string.
        Log.i("onCreateWindow", "url: ${view.hitTestResult.extra ?: ""}")
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        val state = screenModel.state
        // Retry until the new progress is stored without a concurrent change
        do {
            val current = state.value
            // Progress 0–100 maps to 0.0–1.0, e.g. 75 gives 0.75.
            val next = current.copy(loadingProgress = newProgress.toFloat().div(100))
        } while (!state.compareAndSet(current, next))
    }
}
