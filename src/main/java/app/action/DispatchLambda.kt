/*
 * Bundles many small callbacks into one Function1 class: kind picks the branch, and target holds
 * the object that branch acts on, cast to the type it needs. One branch trims a q3.b_2 preferences
 * store down to the current time key, and others tag an intent with a package or shut down a
 * recomposer's effect job. Others unlock a mutex, format collection and map elements without
 * self-recursion, walk ancestors looking for an enabled scrollable container, or record observers
 * under a lock. Each call runs only the branch for its kind and returns a computed value, Unit or
 * null.
 */
package app.action

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.gestures.ScrollableContainerNode
import app.effect.ActionResult
import com.google.android.gms.internal.measurement.k4_2
import unnamed.FactoryFunction
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex

/**
 * Kinds 0 to 16 have their own branches; any other value falls through to appending a string to an
 * ArrayList.
 */
class DispatchLambda(val kind: Int, val target: Any) : Function1<Any?, Any?> {

    /**
     * Always builds kind 11, so the resulting lambda releases the given mutex when invoked.
     */
    constructor(mutex: Mutex, owner: oa.b_2) : this(11, mutex)

    override fun invoke(input: Any?): Any? {
        when (this.kind) {
            0 -> {
                val store: EntryCache = this.target as EntryCache
                val prefs: q3.b_2 = input as q3.b_2
                val countKey: q3.d = EntryCache.countKey
                var count: Long = 0L
                // Sets holding the current time key shrink to that key alone; the others are removed
                for (entry in prefs.a().entries) {
                    if (entry.value is Set<*>) {
                        val key: q3.d = entry.key as q3.d
                        val values: Set<*> = entry.value as Set<*>
                        // The time string is formatted again for each set entry.
                        val current: String = store.formatTime(System.currentTimeMillis())
                        if (values.contains(current)) {
                            // Example: a set holding the current time string plus two older ones
                            // is stored back as a one-element set and adds 1 to count; a set
                            // lacking it is removed outright.
                            prefs.d(key, java.util.Set.of(current))
                            count += 1L
                            continue
                        }
                        prefs.c(key)
                    }
                }
                // When no set survives, the count key is removed rather than stored as zero.
                if (count == 0L) {
                    prefs.c(countKey)
                } else {
                    prefs.d(countKey, count)
                }
                return null
            }
            1 -> {
                val context: Context = this.target as Context
                val intent: Intent = input as Intent
                intent.setPackage(k4_2.u(context))
                return Unit
            }
            2 -> {
                val job: ga.h1_2 = this.target as ga.o_2
                val map: Map<*, *> = input as Map<*, *>
                job.U(map)
                return Unit
            }
            3 -> {
                val provider: Function0<*> = this.target as Function0<*>
                val receiver: a2.i = input as a2.i
                val value: Any? = provider.invoke()
                // A NaN reading becomes null and then 0.0, so the progress value passed on is
                // always a number.
                val current: Float? = if (!(value as Number).toFloat().isNaN()) value as Float else null
                val progress: Float = current ?: 0.0f
                val range = ca.a_2(1.0f)
                val info = a2.e_2(progress, range)
                a2.s_2.c.a(receiver, info)
                return Unit
            }
            4 -> {
                val factory: FactoryFunction = this.target as FactoryFunction
                return factory.invoke()
            }
            5 -> {
                val resolver: g2.e_2 = this.target as g2.e_2
                val request: g2.r_2 = input as g2.r_2
                // The request is rebuilt with its first field set to null and the other four
                // copied, and only the d field of the resolver's result is returned.
                return resolver.a(g2.r_2(null, request.b, request.c, request.d, request.e)).d
            }
            6 -> {
                (this.target as i0.x_2).u(input)
                return Unit
            }
            7 -> {
                val recomposer: i0.w1 = this.target as i0.w1
                val cause: Throwable? = input as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                // The incoming cause, possibly null, is attached so that readers of the
                // cancellation can see why the effect job ended.
                cancellation.initCause(cause)
                synchronized(recomposer.b) {
                    val job: ga.z0_2? = recomposer.c
                    // With a live job, the recomposer moves to ShuttingDown, cancels the job and
                    // finishes through the completion lambda once the job ends. Without one, it
                    // stores the cancellation in d and goes straight to ShutDown. Both paths run
                    // under the lock on recomposer.b.
                    if (job != null) {
                        recomposer.t.j(null, i0.t1_2.ShuttingDown)
                        job.c(cancellation)
                        recomposer.q = null
                        job.m(CompletionLambda(3, recomposer, cause))
                    } else {
                        recomposer.d = cancellation
                        recomposer.t.j(null, i0.t1_2.ShutDown)
                    }
                }
                return Unit
            }
            8 -> {
                val observers: o.c0_2 = this.target as o.c0_2
                if (input is s0.u_2) {
                    // Instances of s0.u_2 get f(4) before being handed to the observers.
                    input.f(4)
                }
                observers.a(input)
                return Unit
            }
            9 -> {
                // The check uses identity, so a collection that contains itself prints a marker
                // instead of recursing.
                return if (input === (this.target as kotlin.collections.AbstractCollection<*>)) "(this Collection)" else input.toString()
            }
            10 -> {
                val map: kotlin.collections.AbstractMap<*, *> = this.target as kotlin.collections.AbstractMap<*, *>
                val entry: Map.Entry<*, *> = input as Map.Entry<*, *>
                val builder = StringBuilder()
                val key: Any? = entry.key
                // Key and value are each checked by identity against the map, so an entry with key
                // map and value 1 prints as (this Map)=1.
                val keyPart: StringBuilder = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value: Any? = entry.value
                return keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            11 -> {
                val mutex = this.target as Mutex
                mutex.unlock(null)
                return Unit
            }
            12 -> {
                val state: r.t0_2 = this.target as r.t0_2
                return ActionResult(2, state)
            }
            13 -> {
                val validator: r0.e_2? = (this.target as r0.c_2).c
                // With no validator, every input is accepted.
                return if (validator != null) validator.b(input) else true
            }
            14 -> {
                val scope: s0.r_2 = this.target as s0.r_2
                synchronized(scope.g) {
                    val record: s0.q_2 = scope.i!!
                    val owner: Any = record.b!!
                    val token: Int = record.d
                    var observers: o.z_2? = record.c
                    // The observers container is created on first use and registered in record.f
                    // under the owner, so later calls reuse it.
                    if (observers == null) {
                        observers = o.z_2()
                        record.c = observers
                        record.f.m(owner, observers)
                    }
                    record.c(input, token, owner, observers)
                }
                return Unit
            }
            15 -> {
                val found: x9.s_2 = this.target as x9.s_2
                val node: t1.z1_2? = input as t1.z1_2?
                if (!found.d) {
                    if (node == null) {
                        throw NullPointerException("null cannot be cast to non-null type androidx.compose.foundation.gestures.ScrollableContainerNode")
                    }
                    // An enabled scrollable container ends the search; otherwise the next ancestor is looked at.
                    if (!(node as ScrollableContainerNode).enabled) {
                        return true
                    }
                }
                found.d = true
                return false
            }
            16 -> {
                val description: String = this.target as String
                val receiver: a2.i = input as a2.i
                // The description is stored as a single-element list under a2.s_2.a.
                receiver.f(a2.s_2.a, listOf(description))
                a2.u_2.a(receiver, 5)
                return Unit
            }
            else -> {
                val names: ArrayList<Any?> = this.target as ArrayList<Any?>
                val name: String = input as String
                // Default branch, taken for any kind above 16.
                names.add(name)
                return Unit
            }
        }
    }
}
