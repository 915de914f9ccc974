// Stand-in for members of several libraries under one obfuscated name (a4_2): Compose's Canvas and a title text leaf,
// Kotlin's closeFinally, Guava's ImmutableCollection.Builder.expandedCapacity and AppCompat's drawable lookup, called
// members only.
package com.google.android.gms.internal.measurement

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.runtime.UiNode
import i0.r_2
import java.io.Closeable

object a4_2 {
    /** Canvas(modifier, onDraw): nothing is drawn here, the element is recorded. */
    @JvmStatic
    fun a(modifier: u0.m_2, onDraw: Any?, composer: r_2, changed: Int) {
        composer.emit(UiNode("canvas"))
    }

    /** Text showing name. */
    @JvmStatic
    fun c(name: String, composer: app.runtime.Composer, changed: Int) {
        (composer as r_2).emit(UiNode("text").also { it.text = name })
    }

    /** closeFinally */
    @JvmStatic
    fun h(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) {
            closeable.close()
            return
        }
        try {
            closeable.close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }

    /** Capacity for at least needed elements, growing old by half. */
    @JvmStatic
    fun l(old: Int, needed: Int): Int {
        if (needed < 0) throw IllegalArgumentException("cannot store more than MAX_VALUE elements")
        var capacity = old + (old shr 1) + 1
        if (capacity < needed) capacity = Integer.highestOneBit(needed - 1) shl 1
        return if (capacity < 0) Int.MAX_VALUE else capacity
    }

    /** AppCompatResources.getDrawable */
    @JvmStatic
    fun q(context: Context, id: Int): Drawable? = context.getDrawable(id)
}
