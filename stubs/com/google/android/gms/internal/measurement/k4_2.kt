// Stand-in for a decompiled hodgepodge (obfuscated k4_2): Compose's painterResource, the view parent, composition
// tooling trace, the package name and the measurement future adapter, called members only.
package com.google.android.gms.internal.measurement

import android.content.Context
import android.view.View
import android.view.ViewParent
import app.futures.ResultFuture
import i0.r_2
import kotlinx.coroutines.Deferred

object k4_2 {
    /** Painter of a drawable resource. */
    class Painter(val id: Int)

    /** painterResource(id) */
    @JvmStatic
    fun z(id: Int, composer: r_2) = Painter(id)

    @JvmStatic
    fun t(view: View): ViewParent? = view.parent

    /** Source information trace: this runtime records none. */
    @JvmStatic
    fun E(reader: r_2.Reader, group: Int, dataIndex: Int?): List<Any?> = emptyList()

    @JvmStatic
    fun u(context: Context): String = context.packageName

    /** The deferred result as a future. */
    @JvmStatic
    fun k(deferred: Deferred<*>) = ResultFuture(deferred)
}
