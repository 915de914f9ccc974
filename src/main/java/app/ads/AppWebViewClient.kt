/*
 * Routes WebView callbacks into the shared WebScreenModel. Page start, commit, finish and error
 * callbacks rewrite its state flow and its hasLoadError flag. onPageStarted clears that flag, the
 * error callbacks set it, and onPageFinished reads it to choose between a fresh Loaded state and
 * keeping the error. Links that are not http(s) are handed to other apps or to a store listing.
 * User-clicked http links to another page go through the navigator as a new "/home" route, and
 * requests matching the offline asset handlers are answered locally.
 */
package app.ads

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import androidx.webkit.WebViewAssetLoader
import app.navigator.AppNavigator
import java.net.HttpURLConnection
import java.net.URISyntaxException
import java.net.URLEncoder
import kotlinx.coroutines.flow.update

class AppWebViewClient(private val screenModel: WebScreenModel) : WebViewClient() {
    /**
     * Set by WebScreenModel after construction; while it is null, clicked http links are
     * swallowed, because shouldOverrideUrlLoading still returns true.
     */
    var navigator: AppNavigator? = null

    /**
     * Only logs whether the renderer crashed or was killed; onRenderProcessGone ignores its return
     * value.
     */
    private fun logRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail?): Boolean {
        if (detail?.didCrash() == true) {
            Log.e(TAG, "Render process crashed!")
        } else {
            Log.e(TAG, "Render process gone!")
        }
        return true
    }

    override fun onPageCommitVisible(view: WebView, url: String) {
        // WebView.progress runs from 0 to 100, so a progress of 80 becomes 0.8f.
        screenModel.state.update { it.copy(loadingProgress = view.progress / 100f) }
    }

    override fun onPageFinished(view: WebView, url: String) {
        screenModel.state.update {
            // hasLoadError is read inside the update lambda, so a load flagged as failed keeps its
            // ErrorState; without an error the whole state is replaced rather than copied.
            if (!screenModel.hasLoadError) {
                WebScreenState(loadingProgress = 1f, isProgressVisible = false, loadState = PageLoadState.Loaded)
            } else {
                it.copy(loadingProgress = 1f, isProgressVisible = false)
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Log.i("webCheck", "pageStart, url: $url")
        // Cleared before each load so an error from the previous page does not keep onPageFinished
        // from reporting Loaded.
        screenModel.hasLoadError = false
        screenModel.state.update { it.copy(isProgressVisible = true, loadState = PageLoadState.Loading) }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Delegates to handleLoadError, which chooses between redirecting to the configured
        // domain, counting a retry and refreshing the remote config.
        WebScreenModel.handleLoadError(screenModel, failingUrl)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        Log.i("webError", "url ${request?.url} httpError: $errorResponse")
        // Only main-frame responses with status 400 or higher count; a 404 on an image, or a
        // missing response (treated as 0), leaves the state alone.
        if (request?.isForMainFrame == true && (errorResponse?.statusCode ?: 0) >= HttpURLConnection.HTTP_BAD_REQUEST) {
            screenModel.hasLoadError = true
            screenModel.state.update { it.copy(loadState = ErrorState(errorResponse.toString())) }
        }
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail?): Boolean {
        logRenderProcessGone(view, detail)
        // Returning true tells WebView the app has handled the lost renderer, so the app process
        // keeps running; the flag keeps onPageFinished from reporting Loaded.
        screenModel.hasLoadError = true
        screenModel.state.update { it.copy(loadState = ErrorState("Render process gone")) }
        return true
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // WebView calls this on a background thread for every request, so work done here adds to
        // load time.
        Log.i("webError", "intercept")
        val uri: Uri? = request.url
        if (uri != null) {
            if (uri.getHost() == "offline.app.example") {
                Log.i("Offline", "uri is: $uri")
            }
            // Serves matching https requests from the locally registered path handlers
            val assetLoader = screenModel.offlineAssets.routeRegistry as WebViewAssetLoader
            // The asset loader returns null for paths with no registered handler, and those
            // requests fall through to the network via the null below.
            val response = assetLoader.shouldInterceptRequest(uri)
            if (response != null) {
                return response
            }
        }
        return null
    }


    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()

        // The first match wins, so a clicked redirect counts as "click"; only "click" matters
        // further down.
        val type = when {
            request.hasGesture() -> "click"
            request.isRedirect -> "redirect"
            request.method == "POST" -> "formsubmit"
            else -> "other"
        }

        Log.d(TAG, "shouldOverrideUrlLoading: $url")

        // Schemes other than http(s), such as intent:, market: or tel:, are handed to Android
        // instead of the WebView.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            try {
                var intent = if (url.startsWith("intent://")) {
                    // A page's intent link opens only what a browser link may: browsable, no component or selector.
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        component = null
                        selector = null
                    }
                } else {
                    Intent(Intent.ACTION_VIEW, url.toUri())
                }
                val context = view.context
                val packageManager = context.packageManager
                // MATCH_DEFAULT_ONLY limits resolution to activities accepting CATEGORY_DEFAULT,
                // the ones an implicit startActivity can reach.
                val resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                if (resolveInfo != null) {
                    view.context.startActivity(intent)
                    return true
                }
                // When no app can open the link, the target package is taken from the intent or,
                // failing that, from the raw "package=" field, and its store details page is
                // opened.
                var packageName: String? = intent.`package`
                if (packageName == null) {
                    packageName = extractPackage(url)
                }
                // Every branch for non-http links returns true, so the WebView never tries to load
                // a scheme it cannot display.
                if (packageName == null || packageName.isEmpty()) {
                    return true
                }
                try {
                    intent = Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=${packageName}".toUri())
                    view.context.startActivity(intent)
                } catch (e: Exception) {}
                return true
            } catch (e: URISyntaxException) {
                e.printStackTrace()
                return true
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                return true
            }
        } else {
            // Redirects, form posts and script navigations load in place; only user clicks become
            // a new route.
            if (type != "click") {
                return false
            }
            // A click on the page already shown reloads in place instead of pushing a duplicate
            // route.
            if (url == view.url) {
                return false
            }
            val encodedUrl = URLEncoder.encode(url, "UTF-8")
            navigator?.navigate("/home?url=$encodedUrl", false)
        }
        return true
    }

    private fun extractPackage(url: String): String? {
        val index = url.indexOf("package=")
        if (index >= 0) {
            var packageName = url.substring(index + "package=".length)
            val endIndex = packageName.indexOf(';')
            if (endIndex >= 0) {
                packageName = packageName.substring(0, endIndex)
            }
            return packageName
        }
        return null
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        Log.i("webError", "url ${request?.url} error: $error")
        // Subresource failures are only logged; main-frame failures flag the page and go through
        // handleLoadError.
        if (request?.isForMainFrame == true) {
            screenModel.hasLoadError = true
            val failingUrl = request.url.toString()
            WebScreenModel.handleLoadError(screenModel, failingUrl)
        }
    }


    companion object {
        private const val TAG = "WebViewClient"
    }
}
