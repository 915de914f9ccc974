// Stand-in for AndroidX Core's ViewCompat (obfuscated e3.v_2), called members only.
package e3

import android.view.View

object v_2 {
    /** setOnApplyWindowInsetsListener */
    @JvmStatic
    fun g(view: View, listener: View.OnApplyWindowInsetsListener?) {
        view.setOnApplyWindowInsetsListener(listener)
    }
}
