/*
 * Bridge handlers for page requests that act on the app. Each reads the page's params payload,
 * does one thing through BridgeState's context, navigator or history, and returns a value to the
 * page. LoginSuccess repeats the identifier sync's last two steps.
 */
package app.bridge

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.welvitra.come.model.BridgeMessage
import java.net.URLEncoder
import unnamed.bindAfIdSync
import unnamed.bindFcmTokenSync

/** The page's actions that act on the app: share, open links, history, login success. */
object WebActions {
    /** The url of a payload that is either the url itself or {url}. */
    private fun urlOf(params: Any?): String = (params as? Map<*, *>)?.get("url") as? String ?: params as String

    /** share: text/plain ACTION_SEND chooser with the payload's text (or {title, text, url}). */
    class Share(private val owner: BridgeState) : BridgeMessageHandler {
        override suspend fun invoke(params: Any?, message: BridgeMessage): Any? {
            val map = params as? Map<*, *>
            // A plain-string payload is the text itself. From a map, text and url are joined by a
            // space and absent ones are dropped, so {text: "Hi", url: "u"} gives "Hi u" and {url:
            // "u"} gives "u". Any other payload fails the String cast.
            val text = if (map == null) params as String else listOfNotNull(map["text"], map["url"]).joinToString(" ")
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
                (map?.get("title") as? String)?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            }
            // When a title is present it serves as both the subject and the chooser title; null
            // leaves the chooser's default title.
            val chooser = Intent.createChooser(send, map?.get("title") as? String)
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity.
            if (owner.context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            owner.context.startActivity(chooser)
            return true
        }
    }

    /** openUrlInBrowser: a VIEW intent for the url. */
    class OpenUrlInBrowser(private val owner: BridgeState) : BridgeMessageHandler {
        override suspend fun invoke(params: Any?, message: BridgeMessage): Any? {
            LinkOpener.openUrl(owner.context, urlOf(params))
            return true
        }
    }

    /** openUrlInWebView: opens the url on a new home screen. */
    class OpenUrlInWebView(private val owner: BridgeState) : BridgeMessageHandler {
        override suspend fun invoke(params: Any?, message: BridgeMessage): Any? {
            // Encoding stops the url's own ? and & from cutting off the route's url parameter:
            // "a?b=1&c=2" becomes "a%3Fb%3D1%26c%3D2".
            val encodedUrl = URLEncoder.encode(urlOf(params), "UTF-8")
            // The screen is pushed, not swapped in, so back returns to the current page. With no
            // navigator nothing opens and the page gets false.
            owner.navigator?.navigate("/home?url=$encodedUrl", false)
            return owner.navigator != null
        }
    }

    /** pushHistory: queues a history entry, so back sends the page onNativeBack instead of leaving. */
    class PushHistory(private val owner: BridgeState) : BridgeMessageHandler {
        override suspend fun invoke(params: Any?, message: BridgeMessage): Any? {
            // Strings are queued as they are; any other payload is stored as its Gson JSON text,
            // and a null payload as "null".
            owner.history.add(params as? String ?: Gson().toJson(params))
            // The answer is the new queue length, so 1 after the first push.
            return owner.history.size
        }
    }

    /** loginSuccess: binds the AF id and the FCM token to the logged-in user. */
    class LoginSuccess(private val owner: BridgeState) : BridgeMessageHandler {
        override suspend fun invoke(params: Any?, message: BridgeMessage): Any? {
            // Same order as the identifier sync: the AF id first, then the FCM token.
            bindAfIdSync()
            bindFcmTokenSync()
            return true
        }
    }
}
