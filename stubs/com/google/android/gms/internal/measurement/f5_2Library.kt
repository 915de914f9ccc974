// Stand-in for library members under the obfuscated name f5_2 (the app's f5_2 object extends this): Activity
// Compose's BackHandler, AndroidX Lifecycle's ViewModel creation and Compose UI's pointer-change checks, called members
// only.
package com.google.android.gms.internal.measurement

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.RememberObserver
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import i0.r_2

open class f5_2Library {
    private class BackCallback(val activity: ComponentActivity?) : OnBackPressedCallback(true), RememberObserver {
        var onBack: Function0<*>? = null

        override fun handleOnBackPressed() {
            onBack?.invoke()
        }

        override fun onRemembered() {
            activity?.onBackPressedDispatcher?.addCallback(this)
        }

        override fun onForgotten() = remove()
    }

    /** BackHandler(enabled, onBack): while composed and enabled, back presses call onBack. */
    fun a(enabled: Boolean, onBack: Function0<*>, composer: r_2, changed: Int) {
        composer.X(-361453782)
        var callback = composer.K()
        if (callback !is BackCallback) {
            // If this local gives no ComponentActivity, back presses are never caught, whereas
            // Compose's BackHandler throws when no dispatcher owner is provided.
            callback = BackCallback(composer.j(AndroidCompositionLocals_androidKt.b) as? ComponentActivity)
            composer.f0(callback)
        }
        callback.isEnabled = enabled
        callback.onBack = onBack
        composer.s()
    }

    /** Creates a ViewModel through its no-argument constructor. */
    fun o(modelClass: Class<*>): androidx.lifecycle.s0_2 =
        modelClass.getDeclaredConstructor().newInstance() as androidx.lifecycle.s0_2

    /** changedToDown: the stand-in pointer changes carry no press state. */
    fun j(change: Any?) = false

    /** changedToUp */
    fun i(change: Any?) = false
}
