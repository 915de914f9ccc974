// Stand-in for Lottie's Logger (also n5.d in decompiled code), called members only: warnings go to logcat.
package com.airbnb.lottie.utils

import android.util.Log

object Logger {
    @JvmStatic
    fun warning(message: String, e: Throwable?) {
        // Logs every call, whereas Lottie's default logger logs each distinct message once.
        Log.w("LOTTIE", message, e)
    }
}
