/*
 * Runs the app interactively. main turns its arguments into system properties and runs StartRun
 * through JUnit, so Robolectric can host MainActivity beside StandInServer. StartRun restores the
 * app's data and the server's issued tokens from the last run and waits out the splash. It then
 * handles one input line at a time; after each line it lets the app run and prints any change of
 * screen, started services and activities, toasts and new notifications. PageShadow and
 * SoundShadow play the renderer's and the platform's parts, so page loads and sound loads complete
 * and are reported on the main thread. Data and tokens are saved again at exit.
 */
package start

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.SoundPool
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composition
import com.google.firebase.messaging.RemoteMessage
import com.welvitra.come.MainActivity
import com.welvitra.come.services.MyFirebaseMessagingService
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowSoundPool
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import server.StandInServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The start command: runs the app in Robolectric beside the stand-in server, prints what the screen shows and plays the
 * web page's part of the bridge. Each input line (standard input, or the file given) is a JSON message posted through
 * the page's interface, or a command:
 *   :press LABEL   press the element showing LABEL      :back          press back
 *   :go ROUTE      navigate to ROUTE                     :screen        print the screen
 *   :wait MS       let the app run MS milliseconds       :requests      print what the server received
 *   :push JSON     deliver a push message (data map)    :notification  open the newest notification's intent
 *   :token TOKEN   the platform hands the service a new registration token
 *   :up HOST..     / :down HOST..  hosts that answer     :list HOST..   the domain list in h5.json
 *   :pages-down HOST..  site pages of HOST fail         :remote-config JSON  what /api/remote-config answers
 *   :file NAME SIZE  serve a file of SIZE bytes at /files/NAME    :login-status DEVICE N   :reject-login on|off
 * Usage: Start [--url URL] [--up HOST,..] [--list HOST,..] [FILE]
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        // Each flag takes the next argument as its value; any other argument names the input file,
        // and the last one given wins.
        var i = 0
        while (i < args.size) {
            when (args[i]) {
                "--url" -> System.setProperty("start.url", args[++i])
                "--up" -> System.setProperty("start.up", args[++i])
                "--list" -> System.setProperty("start.list", args[++i])
                else -> System.setProperty("start.input", args[i])
            }
            i++
        }
        // JUnit constructs StartRun itself, so the settings reach it only through system
        // properties.
        val result = JUnitCore.runClasses(StartRun::class.java)
        result.failures.forEach { println("start failed: ${it.message}\n${it.trace}") }
        // The exit status is 0 only when the run passed, so a calling script can check it.
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

/**
 * Plays the renderer's part: a loaded http(s) page is fetched from the stand-in server and the WebViewClient hears
 * how it went (started, finished, or a main-frame error). Prints every message the app posts to the page
 * (WebBridge.postToWebView evaluates it as script).
 */
@Implements(WebView::class)
class PageShadow : ShadowWebView() {
    @RealObject
    private lateinit var view: WebView

    @Implementation
    override fun reload() {
        super.reload()
        // Loading the last url again repeats the fetch, so the client hears the outcome of the
        // reload.
        lastLoadedUrl?.let { loadUrl(it) }
    }

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        // Urls with other schemes are only recorded by the shadow, with no fetch and no client
        // callbacks.
        if (!url.startsWith("http")) return
        val main = Handler(Looper.getMainLooper())
        Thread {
            // The request runs on its own thread, so the main looper keeps running. Any failure to
            // connect becomes code -1.
            val code = runCatching {
                (URL(url).openConnection() as HttpURLConnection).run { connectTimeout = 3000; readTimeout = 3000; responseCode }
            }.getOrDefault(-1)
            main.post {
                // Callbacks run on the main looper. The client is read when the fetch ends, so one
                // set after the load began is still told; with no client, nothing is reported.
                val client = webViewClient ?: return@post
                client.onPageStarted(view, url, null)
                val request = object : WebResourceRequest {
                    override fun getUrl() = Uri.parse(url)
                    override fun isForMainFrame() = true
                    override fun isRedirect() = false
                    override fun hasGesture() = false
                    override fun getMethod() = "GET"
                    override fun getRequestHeaders() = emptyMap<String, String>()
                }
                when {
                    code < 0 -> client.onReceivedError(view, request, object : WebResourceError() {
                        override fun getErrorCode() = WebViewClient.ERROR_CONNECT
                        override fun getDescription() = "net::ERR_CONNECTION_CLOSED"
                    })
                    code >= 400 -> client.onReceivedHttpError(view, request, WebResourceResponse("text/html", "utf-8", code, "Error", null, null))
                }
                client.onPageFinished(view, url)
            }
        }.start()
    }

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        // Takes the text between "{ data: " and " });". If either marker is missing the result is
        // empty, and the whole script is printed instead.
        val data = script.substringAfter("{ data: ", "").substringBefore(" });", "")
        println("page <- " + data.ifEmpty { script })
    }
}

/**
 * Plays the platform's part of SoundPool: a loaded sound is reported to its listener, as a device reports it. Each sound
 * played is printed and kept in [played] by its resource name.
 */
@Implements(SoundPool::class)
class SoundShadow : ShadowSoundPool() {
    /**
     * Maps the sound ids returned by load to resource entry names; each pool's shadow keeps its
     * own map.
     */
    private val names = HashMap<Int, String>()

    /** The sample is decoded on a thread of its own, which reports the load on the main thread when done. */
    @Implementation
    override fun load(context: Context, resId: Int, priority: Int): Int = super.load(context, resId, priority).also {
        // getResourceEntryName gives the bare name, such as splash, which is what played records.
        names[it] = context.resources.getResourceEntryName(resId)
        val main = Handler(Looper.getMainLooper())
        // The load is reported 100 ms after load() returns, on the main looper, so the listener is
        // never called inside load() itself.
        Thread { Thread.sleep(100); main.post { notifyResourceLoaded(resId, true) } }.start()
    }

    @Implementation(minSdk = 34)
    override fun _play(soundId: Int, left: Float, right: Float, priority: Int, loop: Int, rate: Float, playerId: Int): Int {
        println("sound played: ${names[soundId]}")
        played += names[soundId]
        return super._play(soundId, left, right, priority, loop, rate, playerId)
    }

    companion object {
        /**
         * Static, so callers can read it without a shadow instance. It outlives every pool, which
         * is why the tests clear it first.
         */
        val played = ArrayList<String?>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [PageShadow::class, SoundShadow::class])
class StartRun {
    /**
     * start.data names where app data is kept between runs, target/start-data by default. The
     * tokens file sits beside it, as in target/start-data-tokens.properties.
     */
    private val dataStore = File(System.getProperty("start.data", "target/start-data"))
    private val issuedTokens = File(dataStore.path + "-tokens.properties") // the server's, kept as the app's data is
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * printScreen compares against this to skip repeats; the value finished marks that the end of
     * the activity was already printed.
     */
    private var lastScreen = ""
    private var lastToast: String? = null
    private val notifications = ArrayList<Notification>() // in posting order
    /**
     * Every service started during the run, kept so each one is destroyed at the end.
     */
    private val services = ArrayList<ServiceController<*>>()

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // Restores the app's files from the last run before the app reads anything, so storage and
        // the keystore's keys carry over.
        if (dataStore.exists()) dataStore.copyRecursively(app.dataDir, overwrite = true)
        // Without --up, three hosts answer; with it, only the hosts listed, blanks dropped, so
        // --up a,,b gives a and b.
        StandInServer.up += (System.getProperty("start.up") ?: "primary.example,config.example,config-cdn.example")
            .split(',').filter { it.isNotBlank() }
        StandInServer.domainList += (System.getProperty("start.list") ?: "").split(',').filter { it.isNotBlank() }
        // Tells the server which tokens it issued in earlier runs, since the restored app data may
        // present them.
        if (issuedTokens.exists()) issuedTokens.reader().use { StandInServer.tokens += java.util.Properties().apply { load(it) } as Map<String, String> }
        StandInServer.start()
        try {
            val intent = Intent(app, MainActivity::class.java)
            System.getProperty("start.url")?.let { intent.putExtra("url", it) }
            // Only created at first, so the first printScreen shows the splash before it starts
            // animating.
            controller = Robolectric.buildActivity(MainActivity::class.java, intent).create()
            shadowOf(Looper.getMainLooper()).idle()
            printScreen()
            controller.start().resume().visible()
            settle(1500)
            // Commands start once the splash has played its animation (the page lines need the page it opens).
            val splashEnd = System.currentTimeMillis() + 10_000
            // Gives up after ten seconds, so a splash that never leaves does not hold back the
            // input; the commands then run anyway.
            while (activity.navigator.currentRoute == "/splash" && System.currentTimeMillis() < splashEnd) settle(100)
            // A file named on the command line takes precedence over standard input.
            val input = System.getProperty("start.input")?.let { File(it).bufferedReader() } ?: System.`in`.bufferedReader()
            input.useLines { lines ->
                for (line in lines) {
                    val command = line.trim()
                    // Blank lines and lines starting with # are skipped, so input files can carry
                    // notes.
                    if (command.isEmpty() || command.startsWith("#")) continue
                    println("> $command")
                    handle(command)
                    // Each command is followed by 800 ms of running and printing, so its effects
                    // show before the next command.
                    settle(800)
                }
            }
            // Once the input is used up, the activity is paused, stopped and destroyed, and then
            // every started service is destroyed.
            controller.pause().stop().destroy()
            services.forEach { it.destroy() }
            println("app stopped")
        } finally {
            // The finally block runs even after a failure, so the app's data and the issued tokens
            // are still saved for the next run.
            StandInServer.stop()
            app.dataDir.copyRecursively(dataStore, overwrite = true)
            issuedTokens.writer().use { out -> java.util.Properties().apply { putAll(StandInServer.tokens) }.store(out, null) }
        }
    }

    /**
     * Read through the controller on every use, because :notification replaces the controller with
     * a new activity.
     */
    private val activity: MainActivity get() = controller.get()

    private fun handle(command: String) {
        // Splits at the first space: word is the command, rest is its argument text, and args are
        // its words. For example, ":file a.bin 10" gives args a.bin and 10.
        val word = command.substringBefore(' ')
        val rest = command.substringAfter(' ', "").trim()
        val args = rest.split(' ').filter { it.isNotEmpty() }
        // Any other line, including a JSON message, goes to postToPage.
        when (word) {
            ":press" -> if (Composition.of(activity)?.click(rest) != true) println("no element shows \"$rest\"")
            ":back" -> activity.onBackPressedDispatcher.onBackPressed()
            ":go" -> activity.navigator.navigate(rest)
            ":screen" -> { lastScreen = ""; printScreen() }
            ":wait" -> settle(rest.toLong())
            ":requests" -> StandInServer.requests.forEach {
                println("server got ${it.method} https://${it.host}${it.path} auth=${it.authorization} ${it.body}")
            }
            ":push" -> {
                @Suppress("UNCHECKED_CAST")
                val data = com.google.gson.Gson().fromJson(rest, Map::class.java) as Map<String, String>
                val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
                // Delivered off the main thread as the platform does; the join makes the loop wait
                // before settling.
                Thread { service.onMessageReceived(RemoteMessage(data)) }.apply { start(); join() }
            }
            ":token" -> Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken(rest)
            ":notification" -> {
                // Takes the most recently seen notification and reads, from its PendingIntent's
                // shadow, the intent it would start.
                val next = notifications.lastOrNull()?.contentIntent?.let { shadowOf(it).savedIntent }
                if (next == null) println("no notification") else {
                    println("opening ${next.component?.className} url=${next.getStringExtra("url")}")
                    // The current activity is torn down before the new one is set up from that
                    // intent, so only one MainActivity is alive.
                    controller.pause().stop().destroy()
                    controller = Robolectric.buildActivity(MainActivity::class.java, next).setup()
                }
            }
            ":up" -> StandInServer.up += args
            ":down" -> StandInServer.up -= args.toSet()
            ":pages-down" -> StandInServer.pagesDown += args
            ":remote-config" -> StandInServer.remoteConfig += com.google.gson.Gson().fromJson(rest, Map::class.java) as Map<String, Any>
            ":list" -> { StandInServer.domainList.clear(); StandInServer.domainList += args }
            ":file" -> StandInServer.files[args[0]] = ByteArray(args[1].toInt()) { (it % 251).toByte() }
            ":login-status" -> StandInServer.loginStatus[args[0]] = args[1].toInt()
            ":reject-login" -> StandInServer.rejectLogin = rest == "on"
            else -> postToPage(command)
        }
    }

    /** The page's side of the bridge: postMessage on the interface JsWebView added as "comeAppWebView". */
    private fun postToPage(json: String) {
        // Prints a note and does nothing when no WebView is attached or the page has no interface
        // by that name.
        val webView = findWebView() ?: return println("no web page is shown")
        val bridge = shadowOf(webView).getJavascriptInterface("comeAppWebView") ?: return println("no page interface")
        val post = bridge.javaClass.getMethod("postMessage", String::class.java)
        // setAccessible lets the reflective call reach postMessage even when its class is not
        // public.
        post.isAccessible = true
        post.invoke(bridge, json)
    }

    private fun findWebView(): WebView? {
        fun find(view: android.view.View): WebView? = when (view) {
            is WebView -> view
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)
    }

    /** Lets the app run for [millis]: the main looper is idled while background work goes on. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        // The do-while idles at least once, even for a zero or negative wait; the screen and
        // effects are printed once, at the end.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        printScreen()
        printEffects()
    }

    private fun printScreen() {
        // A finished or destroyed activity is reported once; later calls print nothing more about
        // it.
        if (activity.isFinishing || activity.isDestroyed) {
            if (lastScreen != "finished") println("activity finished")
            lastScreen = "finished"
            return
        }
        // The route, the composition dump and the page url together form the comparison key, so a
        // change in any of them prints the screen.
        val screen = "route ${activity.navigator.currentRoute}\n" + (Composition.of(activity)?.dump() ?: "") +
            (findWebView()?.let { "web page: ${shadowOf(it).lastLoadedUrl}\n" } ?: "")
        if (screen != lastScreen) print("--- screen ---\n$screen")
        lastScreen = screen
    }

    private fun printEffects() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            // The platform's part: a started service is created and given its start command.
            val service = shadowOf(app).nextStartedService ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(service.component!!.className) as Class<android.app.Service>
            services += Robolectric.buildService(type, service).create().startCommand(0, services.size + 1)
            println("service started: ${type.simpleName}")
        }
        while (true) {
            // Activity starts are only printed, never launched.
            val started = shadowOf(app).nextStartedActivity ?: break
            println("intent: ${started.action} ${started.dataString ?: ""} ${started.type ?: ""} ${started.component?.className ?: ""}".trimEnd())
        }
        val toast = ShadowToast.getTextOfLatestToast()
        // Only a toast text that differs from the last one is printed, so the same text shown
        // twice in a row prints once.
        if (toast != null && toast != lastToast) println("toast: $toast")
        lastToast = toast
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Robolectric keeps the posted notifications in no order: each one not seen before is new.
        for (n in shadowOf(manager).allNotifications.filter { n -> notifications.none { it === n } }) {
            notifications += n
            println("notification on ${n.channelId}: ${n.extras.getCharSequence("android.title")} / ${n.extras.getCharSequence("android.text")}")
        }
    }
}
