// Stand-in for AndroidX Activity's ComponentActivity and its back-press dispatch (OnBackPressedDispatcher,
// OnBackPressedCallback), called members only.
package androidx.activity

import android.app.Activity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

abstract class OnBackPressedCallback(var isEnabled: Boolean) {
    internal var dispatcher: OnBackPressedDispatcher? = null

    abstract fun handleOnBackPressed()

    fun remove() {
        dispatcher?.callbacks?.remove(this)
        dispatcher = null
    }
}

/** The most recently added enabled callback handles a back press; with none, the fallback runs. */
class OnBackPressedDispatcher(private val fallback: Runnable?) {
    internal val callbacks = ArrayList<OnBackPressedCallback>()

    fun addCallback(callback: OnBackPressedCallback) {
        callback.remove()
        callbacks.add(callback)
        callback.dispatcher = this
    }

    fun onBackPressed() {
        val callback = callbacks.lastOrNull { it.isEnabled }
        if (callback != null) {
            callback.handleOnBackPressed()
        } else {
            fallback?.run()
        }
    }
}

open class ComponentActivity : Activity(), ViewModelStoreOwner {
    /**
     * Each instance builds a fresh store here, whereas AndroidX's ComponentActivity hands its
     * store on to the recreated activity across configuration changes.
     */
    override val viewModelStore = ViewModelStore()

    val onBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

    @Deprecated("Use onBackPressedDispatcher")
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) {
            viewModelStore.clear()
        }
    }
}
