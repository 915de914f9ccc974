// Stand-in for the ThinkingData core SDK's logger, called members only.
package cn.thinkingdata.core.utils

import android.util.Log

object TDLog {
    @JvmStatic
    fun d(tag: String, message: String) {
        // Always logs here, whereas the SDK's logger logs only when logging is enabled.
        Log.d(tag, message)
    }
}
