// Stand-in for members of several libraries, under the name their callers use (app.util.CoroutineUtils): the Kotlin
// stdlib's throwOnFailure, DataStore Preferences' get-or-default (as Firebase's heartbeat storage reads it), and a
// composable taking a text (renderText, whose only caller, WriteLambda, nothing uses); called members only.
package app.util

object CoroutineUtils {
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        a.a_2.z(result)
    }

    @JvmStatic
    fun get(prefs: q3.b_2, key: q3.d, default: Any?): Any? = prefs.a()[key] ?: default

    @JvmStatic
    fun renderText(text: String, composer: Any?, changed: Int) {}
}
