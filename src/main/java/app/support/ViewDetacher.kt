package app.support

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.ads.WebScreenModel

// Detaches the shared WebView from its current parent so it can be attached elsewhere.
class ViewDetacher(
    private val viewModel: WebScreenModel,
    private val kind: Int
) : Function1<Any, Any> {
    override fun invoke(p: Any): Any {
        // An Android view can have only one parent, so the WebView is removed from its old parent
        // before it is returned for reattachment.
        if (kind == 0) {
            p as Context
            val view: View = viewModel.webView
            (view.parent as? ViewGroup)?.removeView(view)
            return view
        } else {
            // Only detaches; the passed WebView is not used.
            p as WebView
            (viewModel.webView.parent as? ViewGroup)?.removeView(viewModel.webView)
            return Unit
        }
    }
}
