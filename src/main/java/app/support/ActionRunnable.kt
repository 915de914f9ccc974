/*
 * Runs one small action chosen by kind, casting receiver and argument to the types that branch
 * expects, so a wrong pair fails with ClassCastException. Kind 5 searches a composer's slot table
 * for a value, and it is the only branch that returns something other than Unit. Kind 7 merges new
 * settings into a connection and schedules a kind 8 instance that reports them to the listener,
 * and kind 6 tells that listener about a new stream.
 */
package app.support

import android.content.Context
import app.bridge.LinkOpener
import com.google.android.gms.internal.measurement.k4_2
import i0.e2_2
import i0.y1_2
import kotlin.jvm.functions.Function0
import o.c0_2
import t1.f0_2
import xa.y_2
import java.io.IOException

class ActionRunnable(val kind: Int, val receiver: Any?, val argument: Any?) :
    Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val item = receiver as SocialItem
                // argument must be a Context; the item's link is handed to LinkOpener.
                LinkOpener.openUrl(argument as Context, item.link)
                Unit
            }
            1 -> {
                // Visits every occupied slot of the hash set
                val set = receiver as c0_2
                val target = argument as i0.x_2
                val elements = set.b
                val metadata = set.a
                // Each metadata word covers eight slots; a metadata array of one word or less
                // gives a negative lastIndex, and then nothing is scanned.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var word = metadata[i]
                        // Only words that pass this mask test are scanned byte by byte; the rest
                        // are skipped whole.
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            // count is 8 for every word but the last, where it is 7, and that
                            // short count ends the loop: with lastIndex 2, i 0 gives (-2).inv() =
                            // 1, ushr 31 = 0, so count is 8, while i 2 gives (0).inv() = -1, ushr
                            // 31 = 1, so count is 7.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A byte under 128 marks an occupied slot; word i covers elements
                                // 8i to 8i+7, so i 2 and j 3 reads element 19.
                                if ((word and 0xffL) < 128L) {
                                    target.v(elements[(i shl 3) + j])
                                }
                                word = word shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                Unit
            }
            2 -> {
                (receiver as ia.g_2).s(argument as Float?)
                Unit
            }
            3 -> {
                val node = receiver as t.g_2
                val density = argument as f0_2
                node.G = node.B.a(density.d.t(), density.layoutDirection, density)
                Unit
            }
            4 -> {
                (receiver as x9.v_2).d = t1.j_2.h(argument as t.m_2, r1.t_2.a)
                Unit
            }
            5 -> {
                val owner = receiver as t0.c_2
                val value = argument
                val composer = owner.d
                val table = composer.c
                // With composer.B false, nothing is searched and the result is an empty list.
                if (!composer.B) {
                    emptyList<Any?>()
                } else {
                    var location: t0.h_2? = null
                    val reader = table.e()
                    try {
                        // Scans every group for a slot holding the value, directly or wrapped
                        val group = x9.t_2(0)
                        search@ while (true) {
                            val current = group.d
                            if (current >= table.e) {
                                break
                            }
                            if (reader.l(current)) {
                                val slot = reader.n(group.d)
                                if (slot === value || (slot as? y1_2)?.a === value) {
                                    location = t0.h_2(group.d, null)
                                    break
                                }
                            }
                            val groups = reader.b
                            val start = e2_2.c(groups, group.d)
                            val next = group.d + 1
                            // This group's slots run from start up to the next group's start at
                            // groups[next * 5 + 4], or up to reader.e for the final group; for
                            // example, start 10 and next start 14 give 4 slots.
                            val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - start
                            for (index in 0 until slotCount) {
                                val slot = reader.h(group.d, index)
                                if (slot === value || (slot as? y1_2)?.a === value) {
                                    location = t0.h_2(group.d, index)
                                    break@search
                                }
                            }
                            group.d++
                        }
                    } finally {
                        reader.c()
                    }
                    if (location != null) {
                        val groupIndex = location.a
                        val dataIndex = location.b
                        val trace: Collection<Any?> = if (!composer.B) {
                            emptyList()
                        } else {
                            val traceReader = table.e()
                            try {
                                k4_2.E(traceReader, groupIndex, dataIndex)
                            } finally {
                                traceReader.c()
                            }
                        }
                        // A match returns its trace followed by composer.D(); a match on the
                        // group's own slot has a null data index, and no match gives an empty
                        // list.
                        trace + composer.D()
                    } else {
                        emptyList<Any?>()
                    }
                }
            }
            6 -> {
                // Notifies the listener of a new stream; on failure logs and resets the stream
                val connection = receiver as xa.q_2
                val stream = argument as y_2
                try {
                    connection.d.b(stream)
                } catch (e: IOException) {
                    ab.f.a.j("Http2Connection.Listener failure for " + connection.i, 4, e)
                    try {
                        // A second IOException during the reset is ignored.
                        stream.e(xa.b_2.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                Unit
            }
            7 -> {
                val readerTask = receiver as xa.p_2
                val settings = argument as xa.c0_2
                val merged = x9.v_2(0)
                val connection = readerTask.e
                var streams: Array<y_2>? = null
                var delta = 0L
                // connection.I stays locked through both the merge and the write below, so
                // settings are written in the order they were merged.
                synchronized(connection.I) {
                    synchronized(connection) {
                        val previous = connection.D
                        val combined = xa.c0_2()
                        combined.b(previous)
                        combined.b(settings)
                        merged.d = combined
                        // delta is the change in combined.a(), so 100 rising to 250 gives 150;
                        // streams are copied out only when it is non-zero, which lets their update
                        // run after the locks are released.
                        delta = combined.a().toLong() - previous.a()
                        if (delta != 0L && !connection.e.isEmpty()) {
                            streams = connection.e.values.toTypedArray()
                        }
                        connection.D = merged.d as xa.c0_2
                        // The kind 8 action is queued on connection.v under a name built from
                        // connection.i.
                        ta.c_2.c(connection.v, connection.i + " onSettings", ActionRunnable(8, connection, merged))
                    }
                    try {
                        connection.I.b(merged.d as xa.c0_2)
                    } catch (e: IOException) {
                        val code = xa.b_2.PROTOCOL_ERROR
                        connection.b(code, code, e)
                    }
                }
                streams?.forEach { stream ->
                    synchronized(stream) {
                        // Only a positive delta wakes threads waiting on the stream.
                        stream.q += delta
                        if (delta > 0L) {
                            (stream as java.lang.Object).notifyAll()
                        }
                    }
                }
                Unit
            }
            else -> {
                // Kind 8, and any kind outside 0 to 7, lands here.
                val connection = receiver as xa.q_2
                val merged = argument as x9.v_2
                connection.d.a(connection, merged.d as xa.c0_2)
                Unit
            }
        }
    }
}
