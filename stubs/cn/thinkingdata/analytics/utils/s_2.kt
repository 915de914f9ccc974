// Stand-in for ThinkingData analytics SDK utilities (obfuscated utils.s_2, utils.p_2), called
// members only.
package cn.thinkingdata.analytics.utils

import android.app.Activity
import org.json.JSONObject
import java.util.TimeZone

object s_2 {
    /** Title of a fragment for a token: none known here. */
    @JvmStatic
    fun f(fragment: Any?, token: String?): String? = null

    /** Title of an activity. */
    @JvmStatic
    fun d(activity: Activity): String? = activity.title?.toString()

    /** Copies every property of source into target. */
    @JvmStatic
    fun n(source: JSONObject, target: JSONObject, timeZone: TimeZone?) {
        // timeZone is ignored here, whereas the SDK's merge formats Date values in that zone.
        for (key in source.keys()) target.put(key, source.get(key))
    }
}

/** The SDK's own exception type; crashes caused by it are not reported. */
class p_2(message: String? = null) : RuntimeException(message)
