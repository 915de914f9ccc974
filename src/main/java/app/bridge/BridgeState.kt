/*
 * Holds the mutable state that bridge handlers share: the Android context, the coroutine scope,
 * the bridge, the navigator, the history and the insets.
 */
package app.bridge

import android.content.Context
import app.navigator.AppNavigator
import com.welvitra.come.model.Insets
import kotlinx.coroutines.CoroutineScope

class BridgeState (
    val context: Context,
    val scope: CoroutineScope
)
{
    var bridge: WebBridge? = null
    var navigator: AppNavigator? = null
    var history = ArrayList<String>()
    var insets: Insets? = null
}
