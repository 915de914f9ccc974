// Stand-in for library Function0s merged under the obfuscated name androidx.lifecycle.n0_2 (the app's n0_2 extends
// this): kind 4 is Lottie Compose's progress read from its animatable, kind 13 Compose runtime's SnapshotStateObserver
// draining its pending changes; called kinds only.
package androidx.lifecycle

open class n0_2Library(private val kind: Int, private val target: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        4 -> (target as app.core.h_2).getValue()
        13 -> (target as s0.r_2).a()
        else -> Unit
    }
}
