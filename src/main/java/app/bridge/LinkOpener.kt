/*
 * Opens a URL with an ACTION_VIEW intent. Any exception from parsing the URL or starting the
 * activity, such as no app being able to handle it, is printed and swallowed.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import android.net.Uri

object LinkOpener {
    // Suffix for the "prod" build flavor, which has none
    val suffix: String = mapOf(
        "dev" to "dev",
        "qa" to "test",
        "pre" to "pre",
    ).run { if ("prod".equals("prod", ignoreCase = false)) "" else "-" + this["prod"] }

    fun openUrl(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
