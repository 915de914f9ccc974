// Stand-in hodgepodge under an invented name (app.util.CoroutineUtils): the stdlib's throwOnFailure, a preferences
// getOrDefault, and a composable text renderer entry; called members only.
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
