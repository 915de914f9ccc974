// Stand-in for AndroidX DataStore's DataStore interface, called members only. Its data flow also takes the
// first-or-null read with an explicit continuation, as decompiled callers make it.
package androidx.datastore.core

import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.firstOrNull as firstOrNullOf

interface DataStore<T> {
    val data: Data<T>

    class Data<T>(private val flow: Flow<T>) : Flow<T> by flow {
        @Suppress("UNCHECKED_CAST")
        fun firstOrNull(c: Continuation<*>): Any? =
            (suspend { flow.firstOrNullOf() }).startCoroutineUninterceptedOrReturn(c as Continuation<Any?>)
    }
}
