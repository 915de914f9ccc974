// Stand-in for androidx.core's window-insets controller internal (before API 30), called members
// only.
package compat

import android.view.View

class LegacyViewControl(@JvmField val type: Int, @JvmField val view: View?)
