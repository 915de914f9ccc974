/*
 * Sets up the app on creation and routes later url intents. navigator and splashViewModel are
 * lateinit: they are set in onCreate and read afterwards by onNewIntent, the network-error
 * listener and tests. The listener's Job is the only other state, and onDestroy cancels it.
 */
package com.welvitra.come

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.ads.SplashViewModel
import app.ads.StartupViewModel
import app.navigation.ScreenMapper
import app.navigator.AppNavigator
import app.navigator.NavigatorHost
import app.support.HomeScreen
import app.theme.AppTheme
import com.welvitra.come.services.HttpServerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import storage.AppStorage
import unnamed.AppConfig
import java.net.URLEncoder

/**
 * The one activity: storage first, then the upload server, the start work (StartupViewModel) and the screens.
 * Without a `url` extra the navigator starts on /splash; with one it opens /home?url=<that url>.
 */
class MainActivity : ComponentActivity() {
    lateinit var navigator: AppNavigator
        private set

    lateinit var splashViewModel: SplashViewModel
        private set

    private var networkErrors: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before anything that reads AppStorage, whose lateinit fields throw until init
        // has run.
        AppStorage.init(this)
        startService(Intent(this, HttpServerService::class.java))
        // Heard from here, before the view models begin the start work, until onDestroy, so that no probe
        // round is missed: each one in which no domain answered (AppConfig.domainsExhausted) opens /networkError.
        networkErrors = CoroutineScope(Dispatchers.Default).launch(start = CoroutineStart.UNDISPATCHED) {
            AppConfig.domainsExhausted.collect {
                // Checking currentRoute keeps repeated rounds from stacking several error screens.
                runOnUiThread { if (navigator.currentRoute != "/networkError") navigator.navigate("/networkError") }
            }
        }

        // ViewModelProvider returns the same instances across configuration changes, so a
        // recreated activity reuses the start work already running.
        val provider = ViewModelProvider(this)
        val startupViewModel = provider[StartupViewModel::class.java]
        splashViewModel = provider[SplashViewModel::class.java]
        // The home screen shows "loading..." until the start work is done.
        splashViewModel.stopLoadingWhen(startupViewModel.ready)

        val url = intent?.getStringExtra("url")
        navigator = AppNavigator(if (url.isNullOrEmpty()) "/splash" else homeRoute(url))
        setContent {
            AppTheme {
                NavigatorHost(navigator)
            }
        }
    }

    override fun onDestroy() {
        // Cancelled first, so no later round is collected once the activity is being destroyed.
        networkErrors?.cancel()
        super.onDestroy()
    }

    /**
     * A url from a new intent loads in the home screen's WebView when the default home screen is on top
     * (SplashViewModel.targetUrl, see SplashEffect kind 1); otherwise a home screen for it is opened.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the activity's intent, so later getIntent calls see this one.
        setIntent(intent)
        val url = intent.getStringExtra("url")
        if (url.isNullOrEmpty()) return
        val top = navigator.lastItem
        // Only a home screen that shows the default url is reused; any other top screen gets a new
        // home screen pushed over it.
        if (top is HomeScreen && top.url == ScreenMapper.defaultUrl()) {
            splashViewModel.openUrl(url)
        } else {
            navigator.navigate(homeRoute(url))
        }
    }

    private fun homeRoute(url: String): String = "/home?url=" + URLEncoder.encode(url, "UTF-8")
}
