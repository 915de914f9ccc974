// Stand-in for the ThinkingData analytics SDK's TDAnalytics facade, called members only. Nothing is
// sent anywhere: events are logged and kept in memory. The distinct id is made once per install and kept in the
// stand-in's private prefs file.
package cn.thinkingdata.analytics

import android.app.ActivityThread
import android.content.Context
import android.util.Log
import android.webkit.WebView
import org.json.JSONObject
import java.util.UUID

object TDAnalytics {
    /** Events tracked so far as (name, properties), newest last. */
    @JvmField
    val tracked = mutableListOf<Pair<String, JSONObject?>>()
    private var accountId: String? = null

    @JvmStatic
    fun track(eventName: String, properties: JSONObject?) {
        synchronized(tracked) { tracked.add(eventName to properties) }
        Log.i("TDAnalytics", "track $eventName $properties")
    }

    @JvmStatic
    fun login(accountId: String?) {
        this.accountId = accountId
        Log.i("TDAnalytics", "login $accountId")
    }

    @JvmStatic
    @Synchronized
    fun getDistinctId(): String {
        val prefs = ActivityThread.currentApplication().getSharedPreferences("td_analytics", Context.MODE_PRIVATE)
        return prefs.getString("distinct_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("distinct_id", it).commit() }
    }

    @JvmStatic
    fun setJsBridge(webView: WebView) {
        // Only logs here, whereas the SDK adds its JavaScript interface to the WebView.
        Log.i("TDAnalytics", "setJsBridge ${webView.javaClass.simpleName}")
    }
}
