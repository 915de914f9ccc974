/*
 * A two-way JSON message channel between native code and a page in a JsWebView. onMessage parses
 * incoming strings and dispatches them by type: events and requests run registered handlers on the
 * shared scope, while responses and errors clear a pendingRequests entry. Outgoing messages are
 * injected into the page as a script.
 */
package app.bridge

import app.measurement.MultiplexedSuspendLambda
import app.webview.JsWebView
import com.google.gson.Gson
import com.welvitra.come.model.BridgeCode
import com.welvitra.come.model.BridgeMessage
import com.welvitra.come.model.BridgeMeta
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.google.gson.JsonParseException

class WebBridge(
    private val webView: JsWebView,
    private val scope: CoroutineScope,
) {
    private val gson = Gson()
    /**
     * Keyed by message id. In this code, entries are only ever removed, when a response or error
     * naming them arrives.
     */
    private val pendingRequests = ConcurrentHashMap<String, Any>()
    private val handlers = ConcurrentHashMap<String, BridgeMessageHandler>()
    /**
     * Keeps ids distinct even when they are made within the same millisecond.
     */
    private val idCounter = AtomicInteger(1)
    val bridgeName = "ComeAppBridge"

    fun registerHandler(action: String, handler: BridgeMessageHandler) {
        handlers[action] = handler
    }

    fun sendEvent(params: Any?, action: String) {
        postToWebView(
            BridgeMessage(
                id = generateId(),
                type = "event",
                action = action,
                params = params,
                meta = BridgeMeta(
                    timestamp = System.currentTimeMillis(),
                    source = "native"
                )
            )
        )
    }

    fun onMessage(raw: String?) {
        // Null or empty input is ignored. Malformed JSON is logged and dropped, and so are unknown
        // types.
        if (raw.isNullOrEmpty()) return

        val msg: BridgeMessage = try {
            gson.fromJson(raw, BridgeMessageTypeToken().type)
        } catch (e: JsonParseException) {
            println("Invalid JSON message from web: $raw")
            return
        }

        when (msg.type) {
            "event" -> {
                // Events get no reply, and an event for an unregistered action is silently
                // ignored.
                handlers[msg.action]?.let { handler ->
                    scope.launch {
                        handler.invoke(msg.params, msg)
                    }
                }
            }
            "response", "error" -> {
                // Uses meta.replyTo when present, otherwise the message's own id.
                val replyTo = msg.meta?.replyTo ?: msg.id
                pendingRequests.remove(replyTo)
            }
            "request" -> {
                val handler = handlers[msg.action]
                if (handler != null) {
                    scope.launch {
                        reply(handler, msg)
                    }
                } else {
                    // A request with no handler is answered at once with an INVALID_ACTION error
                    // whose replyTo is the request id.
                    postToWebView(
                        BridgeMessage(
                            id = generateId(),
                            type = "error",
                            action = msg.action,
                            params = mapOf(
                                "code" to BridgeCode.INVALID_ACTION.code,
                                "message" to "No handler for action: ${msg.action}"
                            ),
                            meta = BridgeMeta(
                                replyTo = msg.id
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs a request's handler through MultiplexedSuspendLambda kind 1, which posts exactly one
     * "response" with the handler's result, or one INTERNAL_ERROR "error" when it throws.
     */
    private suspend fun reply(handler: BridgeMessageHandler, msg: BridgeMessage) {
        @Suppress("UNCHECKED_CAST")
        val respond = MultiplexedSuspendLambda(handler, msg, this, null, 1) as suspend (Any?) -> Any?
        suspendCoroutine { continuation -> respond.startCoroutine(null, continuation) }
    }

    /**
     * Example: at 1000 ms since the epoch, with the counter at 1, this gives n-rs-1.
     */
    fun generateId(): String =
        "n-${System.currentTimeMillis().toString(36)}-${idCounter.getAndIncrement()}"

    fun postToWebView(message: BridgeMessage) {
        val json = gson.toJson(message)
        // The JSON is inlined as a JavaScript object literal. The page's
        // __ComeAppBridge__._handleMessage is preferred, with window.postMessage as the fallback.
        val script = """
            (function() {
                const message = new MessageEvent('message', { data: $json });
                if (window.__${bridgeName}__ && typeof window.__${bridgeName}__._handleMessage === 'function') {
                    window.__${bridgeName}__._handleMessage(message);
                } else if (window.postMessage) {
                    window.postMessage($json, '*');
                }
            })();
        """.trimIndent()

        // The evaluation is posted to the view's message queue, whichever thread called this.
        webView.post {
            webView.evaluateJavascript(script, null)
        }
    }
}
