/*
 * Builds a WebView whose pages call native handlers by name through a WebBridge. A main-thread
 * coroutine scope tied to one Job is created first and shared by BridgeState and WebBridge; then
 * settings are applied and handlers registered on bridgeState, before a message channel named
 * comeAppWebView is installed. That channel is either a web message listener limited to the site
 * origins or a JavaScript interface whose messages are checked against those origins on the UI
 * thread. destroy cancels the Job, stopping every coroutine launched in the scope.
 */
package app.webview

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView

import cn.thinkingdata.analytics.TDAnalytics

import com.google.firebase.messaging.f0_2

import e3.v_2

import app.core.AppTasks

import app.bridge.ApkDownloadHandler
import app.bridge.BridgeMessageHandler
import app.bridge.BridgeState
import app.bridge.FreshTokenSaver
import app.bridge.GetDeviceInfo
import app.bridge.GetInsets
import app.bridge.PopHistory
import app.bridge.SaveImageToGallery
import app.bridge.WebActions
import app.bridge.WebBridge

import q4.h_2
import q4.m_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import unnamed.AppConfig

class JsWebView(context: Context) : WebView(context) {
    /**
     * Parent of the bridge scope; cancelling it in destroy cancels all child coroutines.
     */
    private val job = Job()
    val bridgeState: BridgeState

    init {
        // Main dispatcher so bridge coroutines can touch the view; the Job makes them all
        // cancellable together.
        val bridgeScope = CoroutineScope(job + Dispatchers.Main)
        bridgeState = BridgeState(context, bridgeScope)

        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            // 缩放支持
            builtInZoomControls = true
            displayZoomControls = false
            // 自适应屏幕宽度
            useWideViewPort = true
            loadWithOverviewMode = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // Keeps the default user agent and appends a fixed suffix, separated by a space.
            userAgentString = "$userAgentString " +
                    "ComeApp/normal/1.1.f11c/com.edch.ykx"
        }

        val bridge = WebBridge(this, bridgeScope)
        // Inside apply, this is bridgeState, so handlers built with this receive the shared state;
        // the bridge is stored there before any of them is created.
        bridgeState.apply {
            this.bridge = bridge
            bridge.registerHandler("getAppInfo", AppTasks.GetAppInfo)
            bridge.registerHandler("getAccessToken", AppTasks.GetAccessToken)
            bridge.registerHandler("setAccessToken", FreshTokenSaver.SetAccessToken)
            bridge.registerHandler("getDeviceId", AppTasks.GetDeviceId)
            bridge.registerHandler("getDeviceInfo", GetDeviceInfo(this))
            bridge.registerHandler("getUserType", AppTasks.GetUserType)
            bridge.registerHandler("setFreshToken", FreshTokenSaver.SetFreshToken)
            bridge.registerHandler("getFreshToken", AppTasks.GetFreshToken)
            bridge.registerHandler("saveImage", SaveImageToGallery(this))
            bridge.registerHandler("getServerInfo", AppTasks.GetServerInfo)
            bridge.registerHandler("share", WebActions.Share(this))
            bridge.registerHandler("getInsets", GetInsets(this))
            bridge.registerHandler("openUrlInBrowser", WebActions.OpenUrlInBrowser(this))
            bridge.registerHandler("getFCMToken", AppTasks.GetFCMToken)
            bridge.registerHandler("getAFId", AppTasks.GetAFId)
            bridge.registerHandler("getChannelKey", AppTasks.GetChannelKey)
            bridge.registerHandler("openUrlInWebView", WebActions.OpenUrlInWebView(this))
            bridge.registerHandler("guestLogin", BridgeMessageHandler.GuestLogin(this))
            bridge.registerHandler("pushHistory", WebActions.PushHistory(this))
            bridge.registerHandler("popHistory", PopHistory(this))
            bridge.registerHandler("loginSuccess", WebActions.LoginSuccess(this))
            bridge.registerHandler("updateApk", ApkDownloadHandler(this, bridge))
        }

        TDAnalytics.setJsBridge(this)
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        // Inset updates go to a WebInsetsListener holding the same bridgeState.
        setWindowInsets(bridgeState)

        // Either branch exposes the same object name to page scripts, so the page posts messages
        // the same way.
        if (p6.a_2.l("WEB_MESSAGE_LISTENER")) {
            // Use Web Message Listeners
            val allowedOrigins = AppConfig.siteOrigins()
            val listener = f0_2(3, bridge)
            if (!q4.k_2.c.b()) {
                throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
            }
            // Reuse the cached provider adapter for this WebView when caching is available
            val compat: m_2
            if (q4.k_2.d.b() && p4.e_2.a) {
                val providers = p4.e_2.b
                var cached = providers[this]
                if (cached == null) {
                    cached = m_2(q4.l_2.a.l(this))
                    providers[this] = cached
                }
                compat = cached
            } else {
                compat = m_2(q4.l_2.a.l(this))
            }
            // Only pages from allowedOrigins can post here, so this path needs no origin check of
            // its own.
            compat.a.addWebMessageListener(
                "comeAppWebView",
                allowedOrigins.toTypedArray(),
                jb.a_2(h_2(0, listener))
            )
        } else {
            // Fall back to use JavaScript Interface APIs
            addJavascriptInterface(object {
                @JavascriptInterface
                fun postMessage(message: String) = this@JsWebView.postMessage(bridge, message)
            }, "comeAppWebView")
        }
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    private fun postMessage(bridge: WebBridge, message: String) {
        // The page's url is read on the view's thread; a page outside the site's origins is not heard.
        post {
            val page = Uri.parse(url ?: "")
            if ("${page.scheme}://${page.host}" in AppConfig.siteOrigins()) bridge.onMessage(message)
        }
    }

    private fun setWindowInsets(bridgeState: BridgeState) =
        v_2.g(this, WebInsetsListener(this, bridgeState))

    override fun destroy() {
        // Cancelled before the platform destroy so coroutines stop before the view is torn down.
        job.cancel(null)
        super.destroy()
    }
}
