// Stand-in for the ThinkingData analytics SDK's TDAnalytics facade, called members only. Nothing is
// sent anywhere: events are logged and kept in memory.
package cn.thinkingdata.analytics

import android.util.Log
import android.webkit.WebView
import org.json.JSONObject
import java.util.UUID

object TDAnalytics {
    /** Events tracked so far as (name, properties), newest last. */
    @JvmField
    val tracked = mutableListOf<Pair<String, JSONObject?>>()
    private var distinctId: String = UUID.randomUUID().toString()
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
    fun getDistinctId(): String = distinctId

    @JvmStatic
    fun setJsBridge(webView: WebView) {
        Log.i("TDAnalytics", "setJsBridge ${webView.javaClass.simpleName}")
    }
}
