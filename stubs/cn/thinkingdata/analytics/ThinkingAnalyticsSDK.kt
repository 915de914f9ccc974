// Stand-in for the ThinkingData analytics SDK's instance class, its fragment-tracking hook (g_2),
// annotations and preset properties, called members only. Nothing is sent anywhere.
package cn.thinkingdata.analytics

import org.json.JSONObject
import java.util.TimeZone

open class ThinkingAnalyticsSDK(@JvmField val token: String?) {
    class Config {
        @JvmField
        var defaultTimeZone: TimeZone? = TimeZone.getDefault()
    }

    @JvmField
    var mTrackFragmentAppViewScreen = false
    @JvmField
    var mConfig = Config()
    @JvmField
    var isIgnoreAppViewInExtPackage = false

    open fun trackViewScreenInternal(url: String?, properties: JSONObject) {
        TDAnalytics.track("ta_app_view", properties.put("#url", url))
    }

    open fun autoTrack(eventName: String, properties: JSONObject) {
        TDAnalytics.track(eventName, properties)
    }

    companion object {
        /** Hands the value to every instance; there are none in this app. */
        @JvmStatic
        fun allInstances(value: Any?) {
        }
    }
}

/** Fragment view hook, called with each SDK instance. */
interface g_2 {
    fun d(sdk: ThinkingAnalyticsSDK)
}

interface ScreenAutoTracker {
    val screenUrl: String?
    val trackProperties: JSONObject?
}

@Retention(AnnotationRetention.RUNTIME)
annotation class ThinkingDataIgnoreTrackAppViewScreen(val appId: String = "")

@Retention(AnnotationRetention.RUNTIME)
annotation class ThinkingDataAutoTrackAppViewScreenUrl(val url: String = "", val appId: String = "")

object TDPresetProperties {
    @JvmField
    val disableList = mutableListOf<String>()
}
