// Stand-in for androidx.core's window-insets controller internal (API 30+), called members only.
package insets

import android.view.View

class ViewControl(@JvmField val type: Int, view: View?) {
    @JvmField
    var view: View? = view
}
