package app.bridge

import android.content.Context
import com.welvitra.come.model.Insets
import kotlinx.coroutines.CoroutineScope

class BridgeState (
    val context: Context,
    val scope: CoroutineScope
)
{
    var bridge: WebBridge? = null
    var callback: AppNavigator? = null
    var pending = ArrayList<String>()
    var insets: Insets? = null

    /** The app navigator, kept in callback. */
    var navigator: AppNavigator?
        get() = callback
        set(value) {
            callback = value
        }
}

/** What bridge handlers work against: its context is the WebView's context. */
typealias BridgeHost = BridgeState

typealias AppNavigator = app.navigation.AppNavigator
