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
    var pending = ArrayList<Any?>()
    var insets: Insets? = null
}
