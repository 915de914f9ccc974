// Stand-in for AppCompat's cascading popup menu internals, called members only.
package menu

import android.os.Handler
import android.os.Looper

open class MenuModel

open class MenuEntry

class PopupInfo(@JvmField val menu: MenuModel)

open class CascadingPopup {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    val popupInfos: MutableList<Any?> = ArrayList()
}
