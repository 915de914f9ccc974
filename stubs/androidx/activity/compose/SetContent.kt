// Stand-in for androidx.activity.compose.setContent: composes the content into a FrameLayout set as the activity's
// content view, with LocalContext = the activity; the composition is disposed when the activity is destroyed.
package androidx.activity.compose

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

/**
 * parent is ignored here, while AndroidX's setContent uses it as the parent composition context.
 */
fun Activity.setContent(parent: Any? = null, content: @Composable () -> Unit) {
    val existing = Composition.of(this)
    if (existing != null) {
        existing.setContent(content)
        return
    }
    val host = FrameLayout(this)
    setContentView(host)
    val composition = Composition(this, host, content)
    composition.rootLocals = mapOf(AndroidCompositionLocals_androidKt.b to this)
    Composition.active.add(composition)
    val activity = this
    application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(destroyed: Activity) {
            if (destroyed !== activity) return
            composition.dispose()
            application.unregisterActivityLifecycleCallbacks(this)
        }

        override fun onActivityCreated(a: Activity, state: Bundle?) {}
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, state: Bundle) {}
    })
    composition.compose()
}
