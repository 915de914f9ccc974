/*
 * Converts each insets dispatch for the WebView into dp and stores the result on BridgeState,
 * replacing the previous value.
 */
package app.webview

import android.os.Build
import android.view.View
import android.view.WindowInsets
import app.bridge.BridgeState
import com.welvitra.come.model.Insets

/**
 * Keeps the system bars' insets, in dp, in BridgeState.insets, which getInsets answers.
 */
class WebInsetsListener(private val webView: JsWebView, private val bridgeState: BridgeState) :
    View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // Example: density 2.75 with a 66 px bar gives 24, and 65 px gives 23, because toInt
        // truncates.
        val density = webView.resources.displayMetrics.density
        // From API 30 the display cutout is included; older versions use the system-window insets.
        bridgeState.insets = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bars = insets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout())
            Insets((bars.top / density).toInt(), (bars.bottom / density).toInt(), (bars.left / density).toInt(), (bars.right / density).toInt())
        } else {
            @Suppress("DEPRECATION")
            Insets(
                (insets.systemWindowInsetTop / density).toInt(),
                (insets.systemWindowInsetBottom / density).toInt(),
                (insets.systemWindowInsetLeft / density).toInt(),
                (insets.systemWindowInsetRight / density).toInt()
            )
        }
        // Passes the same insets on to the view's default handling, so they are not consumed here.
        return view.onApplyWindowInsets(insets)
    }
}
