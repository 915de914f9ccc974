// Stand-in for members of several libraries under one obfuscated name (k4_2): Compose's painterResource, AndroidX
// Core's view-tree parent, Compose runtime's tooling trace, the context's package name and the Deferred-to-
// ListenableFuture adapter of AdServices' measurement futures, called members only.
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
