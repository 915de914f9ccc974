package app.bridge

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.welvitra.come.MainActivity
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.awaitStartWork
import unnamed.freshStart

/** A launched MainActivity showing a page, its start work done; the tests play the page's part of the bridge. */
abstract class BridgePage {
    lateinit var activity: MainActivity
    lateinit var page: WebView

    @Before
    fun launch() {
        freshStart()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("url", "https://primary.example/")
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        activity.awaitStartWork()
        // Depth-first search for the first WebView under a view.
        fun find(v: View): WebView? = v as? WebView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        page = find(activity.window.decorView)!!
        // Drops messages sent during start-up, so later sent() calls return only replies to the
        // test's own posts.
        sent(100)
    }

    /** What the page does: postMessage on the interface "comeAppWebView". */
    fun post(json: String) {
        val face = shadowOf(page).getJavascriptInterface("comeAppWebView")
        // The interface object is typed only as Any, so postMessage is looked up by reflection and
        // made accessible before it is invoked.
        face.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(face, json)
    }

    /**
     * The payload is spliced in as raw JSON and left out when null; request("r1", "getAppInfo")
     * posts {"id":"r1","type":"request","action":"getAppInfo"}.
     */
    fun request(id: String, action: String, payload: String? = null) =
        post("""{"id":"$id","type":"request","action":"$action"${payload?.let { ",\"payload\":$it" } ?: ""}}""")

    /** Messages the app posts to the page within [ms], or until [done] holds; runs the main looper task by task. */
    fun sent(ms: Long = 600, done: (List<JsonObject>) -> Boolean = { false }): List<JsonObject> {
        val out = ArrayList<JsonObject>()
        val looper = shadowOf(Looper.getMainLooper())
        // Baseline script, compared by identity, so a script that was already evaluated is not
        // counted again.
        var last = shadowOf(page).lastEvaluatedJavascript
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end && !done(out)) {
            // Runs main-looper tasks one at a time because the shadow keeps only the last
            // evaluated script; checking after every task catches each message the app sends.
            while (!looper.isIdle) {
                looper.runOneTask()
                val script = shadowOf(page).lastEvaluatedJavascript
                if (script !== last && script != null) {
                    // The message JSON is the text between "{ data: " and " });" in the evaluated
                    // script.
                    out += JsonParser.parseString(script.substringAfter("{ data: ").substringBefore(" });")).asJsonObject
                    last = script
                }
            }
            // The pause lets background work post new tasks before the loop checks the deadline
            // and done again.
            Thread.sleep(10)
        }
        return out
    }
}
