/*
 * Owns one web screen: it builds the JsWebView with its clients wired back to this model, exposes
 * the screen state as a StateFlow, and recovers from load failures. AppWebViewClient writes state
 * and hasLoadError and calls handleLoadError on main-frame failures. handleLoadError sends
 * failures from foreign hosts back to the configured domain and counts failures on that domain.
 * Once retryCount reaches maxRetries, it fetches the remote config, stores it, and loads the
 * online or offline domain that config names.
 */
package app.ads

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import app.navigator.AppNavigator
import app.offline.FlowCombiner
import app.webview.JsWebView
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AppConfig

class WebScreenModel(context: Context, url: String, appNavigator: AppNavigator) : ScreenModel {

    @JvmField
    val state = MutableStateFlow(WebScreenState(loadingProgress = 0f, isProgressVisible = false, loadState = PageLoadState.Loading))

    /**
     * Read-only view of the state for the UI; writers update state directly.
     */
    val stateView = state.asStateFlow()
    val offlineAssets = FlowCombiner(context, 23)
    /**
     * Shared by reference with the view's bridgeState, so entries added on either side are seen by
     * both.
     */
    val history = ArrayList<String>()

    @JvmField
    val webView = JsWebView(context).apply {
        val client = AppWebViewClient(this@WebScreenModel).apply {
            navigator = appNavigator
        }
        val chromeClient = WebViewChromeClient(this@WebScreenModel)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The client is set before loadUrl so the first page's callbacks reach this model.
        setWebViewClient(client)

        bridgeState.navigator = appNavigator
        bridgeState.history = history
        webChromeClient = chromeClient

        loadUrl(url)
    }
    /**
     * Declared after webView, so it is read only once the view's initializer has run.
     */
    val bridgeState = webView.bridgeState

    var hasLoadError = false
    /**
     * handleLoadError increments it up to maxRetries; from then on, each failure on the domain
     * refetches the remote config.
     */
    var retryCount = 0
    val maxRetries = 2

    companion object {
        fun handleLoadError(screenModel: WebScreenModel, failingUrl: String?) {
            val domain = AppConfig.domain
            // With no failing URL or no configured domain there is nothing to compare, so only the
            // error is shown.
            if (failingUrl == null || domain.isEmpty()) {
                screenModel.state.update {
                    it.copy(
                        loadState = ErrorState("Unknown")
                    )
                }
                return
            }
            // Only hosts are compared, so the scheme and path of the failing URL don't matter, and
            // a subdomain counts as foreign.
            var isCurrentDomain = Uri.parse(failingUrl).host == Uri.parse("https://$domain").host
            Log.i("handleLoadError", "isCurrentDomain: $isCurrentDomain $domain fallingUrl: $failingUrl")
            if (!isCurrentDomain) {
                // A failure on another host sends the view back to the configured domain's root
                // and skips the error state.
                screenModel.webView.loadUrl("https://$domain/")
                return
            }
            // With maxRetries 2, the first two failures on the domain only raise retryCount to 1
            // and then 2; the third fetches the remote config.
            if (screenModel.retryCount >= screenModel.maxRetries) {
                screenModel.screenModelScope.launch {
                    val remoteConfig = RemoteConfigRepository.getRemoteConfig(domain)
                    AppConfig.startupMode = remoteConfig.startupMode ?: AppState.Online
                    DataStoreManager.setStartup(remoteConfig.startupMode)
                    DataStoreManager.setMarket(remoteConfig.market ?: 0)
                    DataStoreManager.setOnlineConfig(remoteConfig.startupMode, remoteConfig.onlineDomain, remoteConfig.onlinePath)
                    DataStoreManager.setOfflineConfig(remoteConfig.offlineDomain)
                    Log.i("KOSL", "kosl: $remoteConfig")
                    // A missing startupMode does not equal Online here, so the offline domain is
                    // chosen.
                    val isOnline = remoteConfig.startupMode == AppState.Online
                    // Nothing is loaded when the chosen domain is null or empty, and the error
                    // state set below stays.
                    if (isOnline && remoteConfig.onlineDomain?.isNotEmpty() == true) {
                        screenModel.webView.loadUrl("https://${remoteConfig.onlineDomain}/")
                    } else if (!isOnline && remoteConfig.offlineDomain?.isNotEmpty() == true) {
                        screenModel.webView.loadUrl("https://${remoteConfig.offlineDomain}/")
                    }
                }
            } else {
                // Each failure on the current domain before maxRetries is one retry.
                screenModel.retryCount++
            }
            // Runs as soon as launch returns, so the error shows before the config fetch finishes.
            screenModel.state.update {
                it.copy(
                    loadState = ErrorState("Network Error")
                )
            }
        }
    }
}
