/*
 * Drives MainActivity under Robolectric and checks where its navigator lands and which url the
 * page's WebView loads. Each test starts from the state freshStart gives. Most tests go through
 * home(): it builds and sets up the activity, waits for a /home route with an attached WebView,
 * then waits for the start work before asserting. The splash and network-error tests instead step
 * the lifecycle by hand, so they can inspect the screen before the activity resumes. The page is
 * found by walking the view tree, and its url is read from the WebView's shadow, so every url
 * assertion needs a WebView already attached.
 */
package com.welvitra.come

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.Composition
import app.ads.WebScreenModel
import app.support.HomeScreen
import app.support.NetworkErrorScreen
import cafe.adriel.voyager.core.model.ScreenModelStore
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import start.SoundShadow
import unnamed.AppConfig
import unnamed.awaitStartWork
import unnamed.freshStart
import unnamed.until

/** MainActivity, the navigator, the splash, home and network-error screens, back handling. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A getter, so each use reads the application Robolectric has set up for the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so no test sees server or app state left behind by an earlier one.
     */
    @Before
    fun server() = freshStart()

    /**
     * A null url adds no extra, so home() with no argument exercises the default site rather than
     * an empty url.
     */
    private fun intent(url: String? = null) =
        Intent(app, MainActivity::class.java).apply { url?.let { putExtra("url", it) } }


    /**
     * Depth-first search from the window's decor view that returns the first WebView met in child
     * order, or null while none is attached.
     */
    private fun webView(a: MainActivity): WebView? {
        fun find(v: View): WebView? = when (v) {
            is WebView -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(a.window.decorView)
    }

    private lateinit var controller: ActivityController<MainActivity>

    /**
     * setup() runs the lifecycle through visible. The wait needs both the route and an attached
     * WebView, because the route can change before the page's view is in the tree. startsWith lets
     * /home?url=... routes count too. awaitStartWork comes last, so the assertions run after it.
     */
    private fun home(url: String? = null): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent(url)).setup()
        val activity = controller.get()
        until { activity.navigator.currentRoute.startsWith("/home") && webView(activity) != null }
        activity.awaitStartWork()
        return activity
    }

    /**
     * The url last passed to loadUrl on the page's WebView, as its shadow records it.
     */
    private fun loaded(a: MainActivity) = shadowOf(webView(a)).lastLoadedUrl

    /** The splash plays its animation (about two seconds) with its sound, then goes home. */
    @Test
    @Config(shadows = [SoundShadow::class])
    fun launchShowsSplashThenHomeWithTheSite() {
        // played is a static list shared by every test, so it is cleared first; otherwise sounds
        // from an earlier test would break the single-entry check below.
        SoundShadow.played.clear()
        // Only create() runs here, so the splash route and its version text are checked before the
        // activity resumes and the animation starts.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent()).create()
        val activity = controller.get()
        // Start time for the duration check below: home must not appear before 1.9 seconds have
        // passed, a margin just under the splash's run.
        val shown = System.currentTimeMillis()
        assertEquals("/splash", activity.navigator.currentRoute)
        assertTrue(Composition.of(activity)!!.dump().contains("Version: 1.1"))
        controller.start().resume().visible()
        // The dump shows canvas once the animation is drawn; the next line confirms its loading
        // did not fail.
        until { Composition.of(activity)!!.dump().contains("canvas") }
        assertFalse(Composition.of(activity)!!.dump().contains("Loading animation failed"))
        until { activity.navigator.currentRoute == "/home" && webView(activity) != null }
        activity.awaitStartWork()
        assertTrue(System.currentTimeMillis() - shown >= 1900)
        assertEquals(listOf("splash"), SoundShadow.played)
        // A single item means the splash was replaced rather than kept beneath home.
        assertEquals(1, activity.navigator.d.items.size)
        // trimEnd drops a trailing slash, so the check holds whether the site was loaded with one
        // or without.
        assertEquals("https://${AppConfig.domain}", loaded(activity).trimEnd('/'))
    }

    @Test
    fun urlExtraOpensThatPageOnHome() {
        // The url carries a space, & and +, so any re-encoding on its way to the page shows up as
        // a mismatch with the exact string.
        val url = "https://b.example/game?id=7&x=a b&y=1+1"
        val activity = home(url)
        assertEquals(url, loaded(activity))
    }

    @Test
    fun newIntentUrlLoadsInTheDefaultHomeElseOpensAnotherHome() {
        val activity = home()
        val first = webView(activity)
        // With only the default home open, the new url loads in that same home: the item count
        // stays 1 and the WebView is the same instance.
        controller.newIntent(intent("https://b.example/one"))
        until { loaded(activity) == "https://b.example/one" }
        assertEquals(1, activity.navigator.d.items.size)
        assertTrue(first === webView(activity))

        // The home on top now shows a page of its own url: a new home opens for the next url.
        activity.navigator.navigate("/home?url=https%3A%2F%2Fc.example%2F")
        until { loaded(activity) == "https://c.example/" }
        controller.newIntent(intent("https://b.example/two"))
        until { loaded(activity) == "https://b.example/two" }
        // Three items: the default home, the c.example home, and the home opened for
        // b.example/two, because the top home already had its own url.
        assertEquals(3, activity.navigator.d.items.size)
    }

    /** With no domain answering, the start work opens the network-error screen once; Retry goes home when one answers. */
    @Test
    fun noDomainAnsweringOpensNetworkErrorWhoseIconOpensItsLinkAndRetryReturnsHome() {
        // Only the config host answers, so none of the site domains can be reached.
        freshStart(up = listOf("config.example"))
        // The start work's rounds end while the activity is only created: they are heard too.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent()).create()
        val activity = controller.get()
        until { activity.navigator.currentRoute == "/networkError" }
        // Finishes the lifecycle that setup() would run, now that the route is already
        // /networkError.
        controller.start().postCreate(null).resume().visible()
        activity.awaitStartWork()
        // Counting NetworkErrorScreen items checks that the screen was pushed only once, however
        // many rounds failed.
        assertEquals(1, activity.navigator.d.items.count { it is NetworkErrorScreen })
        until { Composition.of(activity)!!.dump().contains("Official Community") }
        val screen = Composition.of(activity)!!
        // click returns whether an element with that label was found; the intent it fires is then
        // taken from the application's queue of started activities.
        assertTrue(screen.click("ic_telegram"))
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://t.me/example_channel", view.dataString)
        // Adding an answering host before Retry lets the next round succeed, so Retry leads home
        // on that domain.
        StandInServer.up += "primary.example"
        assertTrue(screen.click("Retry"))
        until { activity.navigator.currentRoute == "/home" && webView(activity) != null }
        assertEquals("https://primary.example", loaded(activity).trimEnd('/'))
    }

    @Test
    fun backOnHomeShowsTheToastThenASecondPressWithinTwoSecondsFinishes() {
        val activity = home()
        // Clears earlier toasts, so the latest toast can only come from this press.
        ShadowToast.reset()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // The second press follows at once, well inside the two seconds, so it finishes the
        // activity instead of showing the toast again.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /** BackPressHandler's order: a page history entry first, then the screen stack, and only then the exit toast. */
    @Test
    fun backTakesPageHistoryThenPopsScreensBeforeTheExitToast() {
        val activity = home()
        // A home with its own url makes two screens, so there is one to pop later.
        activity.navigator.navigate("/home?url=https%3A%2F%2Fprimary.example%2Fc")
        until { loaded(activity) == "https://primary.example/c" }
        val page = webView(activity)!!
        // getJavascriptInterface returns a plain object, so postMessage is reached by reflection,
        // as page script would call it.
        val bridge = shadowOf(page).getJavascriptInterface("comeAppWebView")
        bridge.javaClass.getMethod("postMessage", String::class.java)
            .invoke(bridge, """{"id":"9","type":"request","action":"pushHistory","payload":"/a"}""")
        // The reply for id 9 is evaluated as script on the page. Waiting for it ensures
        // pushHistory has been handled before the history is read.
        until { shadowOf(page).lastEvaluatedJavascript?.contains("\"9\"") == true }
        // single() fails unless the top HomeScreen has exactly one WebScreenModel, which holds the
        // page history.
        val home = ScreenModelStore.models(activity.navigator.lastItem as HomeScreen).filterIsInstance<WebScreenModel>().single()
        assertEquals(listOf("/a"), home.history)
        ShadowToast.reset()

        activity.onBackPressedDispatcher.onBackPressed()
        // The first back goes to the page as onNativeBack script, while the screen stack stays at
        // two.
        until { shadowOf(page).lastEvaluatedJavascript.contains("onNativeBack") }
        assertEquals(2, activity.navigator.d.items.size)

        activity.onBackPressedDispatcher.onBackPressed()
        // The second back pops the screen. Idling lets the pop complete before counting, and no
        // toast shows because a screen was popped instead.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.navigator.d.items.size)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
