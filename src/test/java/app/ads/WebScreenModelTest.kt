/*
 * Robolectric tests for how WebScreenModel handles page-load errors and how its AppWebViewClient
 * routes links. Most tests use one model, built lazily on a plain Activity with an AppNavigator at
 * "/splash". They drive it either through WebScreenModel.handleLoadError, via fail(), or through
 * the client installed on the model's WebView. Main-frame errors on the current domain count up to
 * maxRetries, and the error after that fetches the remote config from StandInServer and acts on
 * the mode and domains it returns. resetMode sets the shared AppConfig.startupMode back to Online
 * after each test, because several tests change it.
 */
package app.ads

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.compose.runtime.Composition
import app.navigator.AppNavigator
import app.support.HomeScreen
import cafe.adriel.voyager.core.model.ScreenModelStore
import com.welvitra.come.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import storage.AppStorage
import unnamed.AppConfig
import unnamed.awaitStartWork
import unnamed.freshStart
import unnamed.until

/** Page load errors (error state and screen, domain retry, remote config) and link handling. */
@RunWith(RobolectricTestRunner::class)
class WebScreenModelTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AppStorage.store.preferences
    private val site get() = "https://${AppConfig.domain}/"

    @Before
    fun setUp() {
        AppStorage.init(app)
        freshStart()
    }

    @After
    fun resetMode() {
        AppConfig.startupMode = AppState.Online
    }

    /**
     * A minimal GET request with no headers; mainFrame, click (reported as hasGesture) and
     * redirect let each test pick how the client classifies it.
     */
    private fun request(url: String, mainFrame: Boolean = true, click: Boolean = false, redirect: Boolean = false) =
        object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = mainFrame
            override fun isRedirect() = redirect
            override fun hasGesture() = click
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }


    private val navigator by lazy { AppNavigator("/splash") }
    private val model by lazy {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        WebScreenModel(activity, "https://primary.example/x", navigator)
    }
    private val view get() = model.webView
    /**
     * The cast throws if the WebView's client is not an AppWebViewClient, so every test that uses
     * client also checks which client is installed.
     */
    private val client get() = shadowOf(view).webViewClient as AppWebViewClient
    private fun loaded() = shadowOf(view).lastLoadedUrl
    /**
     * Calls the model's static error entry the way the client callbacks do; a null url is allowed
     * and covers failures that carry no address.
     */
    private fun fail(url: String?) = WebScreenModel.handleLoadError(model, url)

    @Test
    fun mainFrameErrorsShowTheErrorScreenThenTheRemoteConfigDomainLoads() {
        // The remote config names an online domain, a path and an offline domain; the final
        // assertions read these back from prefs after the fetch.
        StandInServer.remoteConfig += mapOf(
            "startupMode" to "Online", "market" to 3, "onlineDomain" to "b.example", "onlinePath" to "/p",
            "offlineDomain" to "offline.app.example"
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
            .setup().get()
        // Finds the first WebView by depth-first search over the decor view's children, or null
        // while the page is not attached yet.
        fun page(): WebView? {
            fun find(v: View): WebView? = when (v) {
                is WebView -> v
                is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
                else -> null
            }
            return find(activity.window.decorView)
        }
        // Waits until navigation has reached "/home" and the WebView exists, then lets start-up
        // work finish before any error is injected.
        until { activity.navigator.currentRoute == "/home" && page() != null }
        activity.awaitStartWork()
        val webView = page()!!
        // The HomeScreen's model is looked up in Voyager's ScreenModelStore; single() fails unless
        // that screen holds exactly one WebScreenModel.
        val home = ScreenModelStore.models(activity.navigator.lastItem as HomeScreen)
            .filterIsInstance<WebScreenModel>().single()
        val platform = shadowOf(webView).webViewClient
        // Each round injects a main-frame error, waits for "Service exception" with
        // ErrorState("Network Error"), clicks Retry (one more reload, so it + 1 in total) and
        // clears the screen with onPageStarted. If maxRetries were 3, reloadInvocations would read
        // 1, 2, 3.
        repeat(home.maxRetries) {
            platform.onReceivedError(webView, request(site), null)
            until { Composition.of(activity)!!.dump().contains("Service exception") }
            assertEquals(ErrorState("Network Error"), home.state.value.loadState)
            assertTrue(Composition.of(activity)!!.click("Retry"))
            assertEquals(it + 1, shadowOf(webView).reloadInvocations)
            platform.onPageStarted(webView, site, null)
            until { !Composition.of(activity)!!.dump().contains("Service exception") }
        }
        // None of the counted errors fetched the remote config.
        assertTrue(StandInServer.received("/api/remote-config").isEmpty())
        // The error after maxRetries fetches the config; the model then loads the online domain's
        // root, and the four config values are found stored in prefs.
        platform.onReceivedError(webView, request(site), null)
        until { shadowOf(webView).lastLoadedUrl == "https://b.example/" }
        assertEquals("Online", prefs.getString(DataStoreManager.KEY_STARTUP_MODE, null))
        assertEquals(3, prefs.getInt(DataStoreManager.KEY_MARKET, 0))
        assertEquals("/p", prefs.getString(DataStoreManager.KEY_ONLINE_PATH, null))
        assertEquals("offline.app.example", prefs.getString(DataStoreManager.KEY_OFFLINE_DOMAIN, null))
    }

    /**
     * With no url the state is ErrorState("Unknown") and nothing is reloaded, so the first URL
     * stays the last loaded.
     */
    @Test
    fun failureWithoutUrlIsAnUnknownError() {
        fail(null)
        assertEquals(ErrorState("Unknown"), model.state.value.loadState)
        assertEquals("https://primary.example/x", loaded())
    }

    /**
     * An error on a host other than the current domain reloads the current domain's root, keeps
     * the state Loading and leaves retryCount at 0.
     */
    @Test
    fun failureOnAnotherHostReloadsTheCurrentDomainWithoutCounting() {
        fail("https://b.example/page")
        assertEquals(site, loaded())
        assertEquals(PageLoadState.Loading, model.state.value.loadState)
        assertEquals(0, model.retryCount)
    }

    @Test
    fun offlineConfigAfterTheRetriesLoadsTheOfflineDomain() {
        // The config returns Offline mode and only an offline domain.
        StandInServer.remoteConfig += mapOf("startupMode" to "Offline", "offlineDomain" to "offline.app.example")
        repeat(model.maxRetries) { fail(site) }
        assertTrue(StandInServer.received("/api/remote-config").isEmpty())
        fail(site)
        until { loaded() == "https://offline.app.example/" }
        assertEquals(AppState.Offline, AppConfig.startupMode)
        assertEquals("Offline", prefs.getString(DataStoreManager.KEY_STARTUP_MODE, null))
        // The stored market reads 0 with a default of -1, and the online domain is absent, because
        // the config carried neither value.
        assertEquals(0, prefs.getInt(DataStoreManager.KEY_MARKET, -1))
        assertNull(prefs.getString(DataStoreManager.KEY_ONLINE_DOMAIN, null))
    }

    @Test
    fun unreachableRemoteConfigKeepsOnlineAndLoadsNothing() {
        AppConfig.startupMode = AppState.Offline
        prefs.edit().putString(DataStoreManager.KEY_OFFLINE_DOMAIN, "old.example").commit()
        // Sets retryCount to the limit so the next error goes straight to the fetch, and takes the
        // current domain off StandInServer.up so that fetch fails.
        model.retryCount = model.maxRetries
        StandInServer.up -= AppConfig.domain
        fail(site)
        // The fetch is still recorded. On failure the mode returns to Online and the stored
        // offline domain is cleared, while the first page stays loaded under a Network Error
        // state.
        until { StandInServer.received("/api/remote-config").isNotEmpty() && AppConfig.startupMode == AppState.Online }
        until { prefs.getString(DataStoreManager.KEY_OFFLINE_DOMAIN, null) == null }
        assertEquals("https://primary.example/x", loaded())
        assertEquals(ErrorState("Network Error"), model.state.value.loadState)
    }

    @Test
    fun subResourceErrorsAreIgnored() {
        // Errors on sub-resources (mainFrame false), whether network errors or HTTP 500, leave the
        // page state Loading.
        client.onReceivedError(view, request(site + "a.png", mainFrame = false), null)
        assertEquals(PageLoadState.Loading, model.state.value.loadState)
        client.onReceivedHttpError(view, request(site + "a.png", mainFrame = false), response(500))
        assertEquals(PageLoadState.Loading, model.state.value.loadState)
    }

    /**
     * An HTML response with the given status code and a null body.
     */
    private fun response(code: Int) = WebResourceResponse("text/html", "utf-8", code, "Error", emptyMap(), null)

    @Test
    fun httpErrorOutlivesPageFinishedUntilTheNextPageStarts() {
        // An HTTP 404 on the main frame survives onPageFinished, which still sets progress to 1f;
        // only the next onPageStarted clears the error, so the following finish gives Loaded.
        client.onReceivedHttpError(view, request(site), response(404))
        assertTrue(model.state.value.loadState is ErrorState)
        client.onPageFinished(view, site)
        assertTrue(model.state.value.loadState is ErrorState)
        assertEquals(1f, model.state.value.loadingProgress)
        client.onPageStarted(view, site, null)
        client.onPageFinished(view, site)
        assertEquals(PageLoadState.Loaded, model.state.value.loadState)
    }

    @Test
    fun onlyAClickedHttpLinkOpensAHomeScreen() {
        // A redirect with no gesture is not overridden and leaves the navigator's item count at 1.
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://b.example/r", redirect = true)))
        assertEquals(1, navigator.d.items.size)
        assertTrue(client.shouldOverrideUrlLoading(view, request("https://b.example/a?b=1", click = true)))
        assertEquals("/home?url=https%3A%2F%2Fb.example%2Fa%3Fb%3D1", navigator.currentRoute)
    }

    @Test
    fun intentLinkWithoutHandlerOpensTheStorePageOfItsPackage() {
        // An intent: link whose package has no resolving activity opens an ACTION_VIEW on the app
        // store details page for that package id.
        val link = "intent://pay?x=1#Intent;scheme=wallet;package=com.wallet.app;end"
        assertTrue(client.shouldOverrideUrlLoading(view, request(link, click = true)))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.wallet.app", started.dataString)
    }

    @Test
    fun intentLinkWithAHandlerStartsItAsABrowserLinkWould() {
        val link = "intent://pay?x=1#Intent;scheme=wallet;package=com.wallet.app;end"
        val browsable = Intent.parseUri(link, Intent.URI_INTENT_SCHEME).addCategory(Intent.CATEGORY_BROWSABLE)
        shadowOf(app.packageManager).addResolveInfoForIntent(browsable, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.wallet.app"; name = "Pay" }
        })
        assertTrue(client.shouldOverrideUrlLoading(view, request(link, click = true)))
        val started = shadowOf(app).nextStartedActivity
        assertEquals("wallet://pay?x=1", started.dataString)
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE))
    }

    @Test
    fun schemeLinkWithAHandlerGoesToThatHandler() {
        // A custom-scheme link with a registered ACTION_VIEW handler is started with the link
        // unchanged as its data.
        val link = "tg://resolve?domain=x"
        val handler = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        shadowOf(app.packageManager).addResolveInfoForIntent(handler, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "org.telegram"; name = "Main" }
        })
        assertTrue(client.shouldOverrideUrlLoading(view, request(link, click = true)))
        assertEquals(link, shadowOf(app).nextStartedActivity.dataString)
    }
}
