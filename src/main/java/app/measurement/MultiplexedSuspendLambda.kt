/*
 * Bundles thirteen suspend bodies into one class: kind picks which body k runs, and each instance
 * is one coroutine frame whose resume point is kept in label. A caller goes through invoke, which
 * asks h for a fresh copy with the same first, second and third values, then starts the copy's k
 * with Unit. k runs until a callee returns COROUTINE_SUSPENDED, passes that marker up, and is
 * re-entered later with the callee's result at the step stored in label. Values that must outlive
 * a suspension are parked in first and second, because k rebuilds its locals on every entry.
 */
package app.measurement

import android.net.Uri
import android.os.Build
import android.util.Base64
import android.view.InputEvent
import app.bridge.BridgeMessageHandler
import app.support.ActionCoroutine
import app.bridge.WebBridge
import app.user.api.AppIdentity
import app.user.api.UserApi
import cn.thinkingdata.analytics.TDAnalytics
import com.welvitra.come.model.ApiResponse
import com.welvitra.come.model.BridgeCode
import com.welvitra.come.model.BridgeMessage
import com.welvitra.come.model.BridgeMeta
import com.welvitra.come.model.GuestLoginRequest
import com.welvitra.come.model.GuestLoginResponse
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ClosedSendChannelException
import app.util.CoroutineUtils
import p9.i

// Several suspend lambdas share this class; [kind] selects the body that runs.
class MultiplexedSuspendLambda : i, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of this frame. It starts at 0, and each body sets it just before a call that
     * may suspend, so the next entry to k takes the matching branch. Any value a body does not
     * expect makes that body throw IllegalStateException.
     */
    var label = 0
    /**
     * Chosen by the constructor and never changed. h passes it on, so the copy runs the same body.
     * 0 to 11 have their own branches, and 12 or any other value runs the guest-login body in the
     * else branch.
     */
    val kind: Int
    /**
     * Holds a captured input, or the value h received. Bodies 5, 11 and the login body also reuse
     * first and second to carry locals across a suspension.
     */
    var first: Any? = null
    var second: Any? = null
    /**
     * The one slot set only at construction; every body reads it as its main input or as a
     * callback.
     */
    val third: Any?

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Leaves first null. For kinds 2, 3, 4 and 7, h fills first with the value it is given right
     * after building the copy.
     */
    constructor(
        second: Any?,
        third: Any?,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        this.second = second
        this.third = third
    }

    /**
     * Used for kinds 5 and 11. Kind 5 gets its second value from h, and kind 11 needs only the
     * channel in third.
     */
    constructor(
        third: Any?,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        this.third = third
    }

    /**
     * Always builds the login body, kind 12. The function in third is called with the parsed login
     * response before the token is returned.
     */
    constructor(
        function: Function2<*, *, *>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        this.kind = 12
        this.third = function
    }

    /**
     * Always builds kind 6. The store goes in second and the transform in third, and h later puts
     * the scope into first.
     */
    constructor(
        dataStore: m3.a0_2,
        function: Function2<*, *, *>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        this.kind = 6
        this.second = dataStore
        this.third = function
    }

    /**
     * Starts a run: h builds a fresh frame at label 0, so separate calls never share label or
     * parked state, and k(Unit) runs it. The result is either COROUTINE_SUSPENDED or the body's
     * final value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (h(p1, p2 as Continuation<Any?>) as MultiplexedSuspendLambda).k(Unit)

    /**
     * Makes a new frame for the same body. Kinds 0, 1, 8, 9 and 10 copy all three slots and ignore
     * value. Kinds 2, 3, 4, 6 and 7 put value into first, and kind 5 puts it into second. Kind 11
     * and the login body ignore it.
     */
    override fun h(
        value: Any?,
        completion: Continuation<Any?>,
    ): Continuation<Any?> =
        when (kind) {
            0 -> MultiplexedSuspendLambda(first, second, third, completion, 0)
            1 -> MultiplexedSuspendLambda(first, second, third, completion, 1)
            2 -> MultiplexedSuspendLambda(second, third, completion, 2).also { it.first = value }
            3 -> MultiplexedSuspendLambda(second, third, completion, 3).also { it.first = value }
            4 -> MultiplexedSuspendLambda(second, third, completion, 4).also { it.first = value }
            5 -> MultiplexedSuspendLambda(third, completion, 5).also { it.second = value }
            6 ->
                MultiplexedSuspendLambda(second as m3.a0_2, third as Function2<*, *, *>, completion)
                    .also { it.first = value }
            7 -> MultiplexedSuspendLambda(second, third, completion, 7).also { it.first = value }
            8 -> MultiplexedSuspendLambda(first, second, third, completion, 8)
            9 -> MultiplexedSuspendLambda(first, second, third, completion, 9)
            10 -> MultiplexedSuspendLambda(first, second, third, completion, 10)
            11 -> MultiplexedSuspendLambda(third, completion, 11)
            else -> MultiplexedSuspendLambda(third as Function2<*, *, *>, completion)
        }

    override fun k(result: Any?): Any? {
        when (kind) {
            // Passes second and third, cast to Uri and InputEvent, to e on the a field of the
            // object in first. It returns Unit once that call completes, either at once or on
            // resume at label 1.
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val measurementManager = (first as e4.c_2).a
                        label = 1
                        if (measurementManager.e(second as Uri, third as InputEvent, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Runs a bridge handler and always answers the web side once. The handler's data goes
            // back as a "response" tagged with the request id. If the handler throws, or its
            // resumed result is a failure, or posting the response throws, an "error" message with
            // INTERNAL_ERROR and the failure text is sent instead.
            1 -> {
                val receiver = third as WebBridge
                val message = second as BridgeMessage
                val suspended = COROUTINE_SUSPENDED
                var failure: Exception? = null
                var data: Any? = null
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        try {
                            val handler = first as BridgeMessageHandler
                            val payload = message.payload
                            label = 1
                            // The handler may suspend. In that case k returns here and its result
                            // later arrives at label 1, where a failure is caught rather than
                            // thrown out of the coroutine.
                            data = handler.handle(payload, message, this)
                            if (data === suspended) return suspended
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    1 -> {
                        try {
                            CoroutineUtils.throwOnFailure(result)
                            data = result
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (failure == null) {
                    try {
                        receiver.postToWebView(
                            BridgeMessage(
                                receiver.bridgeName,
                                "response",
                                message.action,
                                data,
                                BridgeMeta(messageId = message.id),
                            ),
                        )
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                // This second post has no try, so an exception from it leaves k.
                if (failure != null) {
                    receiver.postToWebView(
                        BridgeMessage(
                            receiver.bridgeName,
                            "error",
                            message.action,
                            mapOf(
                                "code" to BridgeCode.INTERNAL_ERROR.code,
                                "message" to (failure.message ?: failure.toString()),
                            ),
                            BridgeMeta(messageId = message.id),
                        ),
                    )
                }
                return Unit
            }
            2 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        // The call's return value is ignored and the body always reports
                        // suspension. It finishes only when something resumes it, which lands on
                        // label 1.
                        label = 1
                        (second as i0.v1).a(first as ga.x_2, third as i0.w0_2, this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            3 -> {
                val flow = third as ja.d
                val context = second as CoroutineContext
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val producer = first as i0.o1
                        // With no context to switch to, the flow is collected straight into a
                        // collector wrapping the producer (label 1). Otherwise the collection is
                        // wrapped in a block and handed to ga.a0_2.u together with the context
                        // (label 2). Both labels end the same way.
                        if (context == kotlin.coroutines.EmptyCoroutineContext) {
                            val collector = i0.n2_2(producer, 0)
                            label = 1
                            if (flow.o(collector, this) === suspended) return suspended
                        } else {
                            val block = unnamed.e_2(flow, producer, null, 8)
                            label = 2
                            if (ga.a0_2.u(context, block, this) === suspended) return suspended
                        }
                    }
                    1, 2 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val scope = first as ga.x_2
                        val collector = second as ja.e_2
                        val channelFlow = third as ka.f
                        val flowContext = channelFlow.d_2
                        val capacity = channelFlow.e
                        // Only -3 is remapped: a capacity of -3 becomes -2, while 64 stays 64. The
                        // result goes with the overflow setting into the channel built on the next
                        // lines.
                        val produceCapacity = if (capacity == -3) -2 else capacity
                        val onBufferOverflow = channelFlow.i
                        val start = CoroutineStart.ATOMIC
                        val block = ka.e_2(channelFlow, null, 0)
                        val channel = ia.j_2.a(produceCapacity, 4, onBufferOverflow)
                        val context = ga.r_2.b(scope, flowContext)
                        val producer = ia.n_2(context, channel)
                        // The producer is started with CoroutineStart.ATOMIC before the collector
                        // is attached, so its block is already scheduled when collection begins.
                        producer.i0(start, producer, block)
                        label = 1
                        if (ja.z_2.g(collector, producer, true, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            5 -> {
                // Reads the store's current state in the store's own context, then collects an
                // update flow. If the state is data (m3.c_2), its value is sent to the collector
                // first.
                val dataStore = third as m3.a0_2
                val suspended = COROUTINE_SUSPENDED
                val collector: ja.e_2
                val state: m3.r0_2
                when (label) {
                    0, 1 -> {
                        val readResult: Any?
                        if (label == 0) {
                            CoroutineUtils.throwOnFailure(result)
                            collector = second as ja.e_2
                            // The collector is saved in second, because after a suspension the
                            // body is re-entered at label 1 with only the read result.
                            second = collector
                            label = 1
                            readResult = ga.a0_2.u(dataStore.i_2.d, m3.m_2(dataStore, null, 2), this)
                            if (readResult === suspended) return suspended
                        } else {
                            collector = second as ja.e_2
                            CoroutineUtils.throwOnFailure(result)
                            readResult = result
                        }
                        state = readResult as m3.r0_2
                        // Only the data state suspends to emit its value and resumes at label 2.
                        // The s0_2 state throws the fixed bug message, m0_2 rethrows its stored
                        // exception, and k0_2 ends without collecting updates.
                        if (state is m3.c_2) {
                            second = collector
                            first = state
                            label = 2
                            if (collector.c(state.b, this) === suspended) return suspended
                        } else {
                            if (state is m3.s0_2) {
                                throw IllegalStateException(
                                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                                )
                            }
                            if (state is m3.m0_2) throw state.b
                            if (state is m3.k0_2) return Unit
                        }
                    }
                    2 -> {
                        state = first as m3.c_2
                        collector = second as ja.e_2
                        CoroutineUtils.throwOnFailure(result)
                    }
                    3 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Both label 2 and a state matched by none of the checks arrive here. The update
                // flow is chained from dataStore.t.e and wrapped several times, and the current
                // state goes into ActionCoroutine so the chain can compare later updates with it.
                val updates = dataStore.t.e as ja.i0_2
                val initial = m3.m_2(dataStore, null, 0)
                val started = j6.j_2(3, initial, updates)
                val condition = f9.g_2(2, null, 3)
                val limited = j6.j_2(5, started, condition)
                val skip = ActionCoroutine(state, null, 3)
                val skipped = j6.j_2(limited, skip)
                val mapped = a2.g_2(21, skipped)
                val onCompletion = f9.f(dataStore, null, 1)
                val flow = ja.i(mapped, onCompletion)
                // The parked slots are cleared before the final collection, because label 3 needs
                // neither of them.
                second = null
                first = null
                label = 3
                // A collector of type ja.k0_2 throws its stored d instead of being collected into.
                if (collector is ja.k0_2) {
                    throw collector.d
                }
                if (flow.o(collector, this) === suspended) return suspended
                return Unit
            }
            6 -> {
                // Sends an update request to the store's actor and waits for it to be
                // acknowledged. The request bundles the transform, a fresh acknowledgement, the
                // state read now and the caller's context.
                val dataStore = second as m3.a0_2
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val scope = first as ga.x_2
                        val ack = ga.o_2()
                        val currentState = dataStore.t.g()
                        val transform = third as Function2<Any?, Any?, Any?>
                        val context = scope.j()
                        val message = m3.l0_2(transform, ack, currentState, context)
                        val actor = dataStore.x
                        // A send result of ia.h_2 throws its cause, or ClosedSendChannelException
                        // when there is no cause. A result of ia.i fails the check. Only other
                        // results continue.
                        val sendResult = (actor.p as ia.c_2).s(message)
                        if (sendResult is ia.h_2) {
                            val cause = sendResult.a
                            throw cause ?: ClosedSendChannelException("Channel was closed normally")
                        }
                        if (sendResult is ia.i) {
                            throw IllegalStateException("Check failed.")
                        }
                        // Only the sender that moves the counter from 0 launches the consumer: at
                        // 0 it launches and the counter becomes 1, while a sender that finds 1
                        // just increments it.
                        if (((actor.q as q4.h_2).e as AtomicInteger).getAndIncrement() == 0) {
                            ga.a0_2.o(actor.e as la.d, null, unnamed.e_2(actor, null, 13), 3)
                        }
                        label = 1
                        // Returns whatever ack.z gives back: the suspension marker, or a value
                        // that label 1 later passes through unchanged.
                        return ack.z(this)
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            7 -> {
                val state = second as r.t0_2
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val producer = first as i0.o1
                        val read = b2.b_2(7, state)
                        val snapshotBlock = i0.o2_2(read, null)
                        val flow = q4.h_2(snapshotBlock)
                        val target = third as i0.z0_2
                        val collector = f9.h_2(producer, state, target, 3)
                        label = 1
                        if (flow.o(collector, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            8 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        // Builds an edit from the key and the nullable Long, then hands it to q on
                        // the store. That call's return value, suspended or final, is returned as
                        // it is.
                        val store = (first as s7.b_2).c
                        val key = second as q3.d
                        val value = third as Long?
                        val edit = d9.o_2(key, value, null)
                        label = 1
                        return store.q(q3.c_2(edit, null, 1), this)
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            9 -> {
                val interaction = second as v.h_2
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        // Waits t.i.a, then emits the interaction in second through the source in
                        // first, and finally stores it in K on third.
                        val delayMillis = t.i.a
                        label = 1
                        if (ga.a0_2.g(delayMillis, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    // Reached after the emit suspended; K is set here, just as it is at the end of
                    // the body when the emit finishes at once.
                    2 -> {
                        CoroutineUtils.throwOnFailure(result)
                        (third as t.h_2).K = interaction
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val interactionSource = first as v.f
                label = 2
                if (interactionSource.a(interaction, this) === suspended) return suspended
                (third as t.h_2).K = interaction
                return Unit
            }
            // Emits the interaction in second through the source in first, then calls a on third.
            // The safe call skips that step when third is null.
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val interactionSource = first as v.f
                        val interaction = second as v.e_2
                        label = 1
                        if (interactionSource.a(interaction, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (third as ga.k0_2?)?.a()
                return Unit
            }
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                val channel: ia.p_2
                // A null iterator marks the first entry at label 0. At label 1 the iterator and
                // channel come back from second and first.
                var iterator: ia.b_2? = null
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        channel = third as ia.c_2
                    }
                    1 -> {
                        iterator = second as ia.b_2
                        channel = first as ia.p_2
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    var hasNext: Any?
                    if (iterator == null) {
                        iterator = ia.b_2(channel as ia.c_2)
                        first = channel
                        second = iterator
                        label = 1
                        hasNext = iterator.b(this)
                        if (hasNext === suspended) return suspended
                    } else {
                        CoroutineUtils.throwOnFailure(result)
                        hasNext = result
                    }
                    // Handles each received element the same way: it takes the element, resets the
                    // b flag of u1.j1_2 to false, and checks under the s0.l_2.c lock whether the
                    // j.h object exists and its h() returns true.
                    while (hasNext as Boolean) {
                        iterator.c()
                        u1.j1_2.b.set(false)
                        val shouldApply =
                            synchronized(s0.l_2.c) {
                                val changed = s0.l_2.j.h
                                changed != null && changed.h()
                            }
                        if (shouldApply) {
                            // a is called after the lock is released; only the check itself is
                            // done under the lock.
                            s0.l_2.a()
                        }
                        first = channel
                        second = iterator
                        label = 1
                        hasNext = iterator.b(this)
                        if (hasNext === suspended) return suspended
                    }
                    // A normal end of the channel closes it with no cause.
                    channel.c(null)
                    return Unit
                } catch (e: Throwable) {
                    // The channel is cancelled with the failure before it is rethrown.
                    channel.c(
                        e as? CancellationException
                            ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(e) },
                    )
                    throw e
                }
            }
            else -> {
                // Builds a signed guest-login request, sends it, passes the parsed response to the
                // callback in third, and returns the response's access token. Any failure along
                // the way is caught and printed, and then the value stored in first is returned.
                var token = ""
                val suspended = COROUTINE_SUSPENDED
                var failure: Exception? = null
                var apiResult: Any? = null
                var loginResponse: GuestLoginResponse? = null
                var callbackDone = false
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val deviceId = AppIdentity.storedDeviceId
                        val brand = Build.BRAND
                        val timeStamp = System.currentTimeMillis() / 1000
                        // The timestamp is in whole seconds. With timeStamp 1000 and deviceId "ab"
                        // the key is "10003ab". It is lowercased before hashing.
                        val rawKey = "$timeStamp" + "3" + deviceId
                        // MD5 digest written as lowercase hex, two digits per byte, so 32
                        // characters.
                        val hash =
                            MessageDigest.getInstance("MD5")
                                .digest(
                                    rawKey.lowercase()
                                        .toByteArray(),
                                ).joinToString("") { "%02x".format(it) }

                        val publicKey =
                            """
                            -----BEGIN PUBLIC KEY-----
                            MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA83CZ8vcM/HWW4pol8m09
                            YAs5VnJFa3WdVGNP/cwUADt9OpQAGMB+3Vrs3rvT/Y9sYlZh3zM3SqBhm9n9NprU
                            5co/QUR0GKLfu6zUoOmszgeERj4LkIfuPtcmLvXs7s9Z+/imkBut7h0Rs5m2G6Hp
                            JG9Sb8jXuGfLLYTEm6/LLdhdZr0D8loUQXJgnA3XcNOz8I5d2hiJC3w+EgPVIv28
                            eJpPtmisguNq4N91aaUxcdIShiuaNq4TtuTdfrEfZ2Umh6dTCT8BKMt+ta579/oQ
                            12jfeJrEWwWyEFZWGfcsVUbFW41CcP+/DCEG+dcMbBrfeo3J7jJYqTalOV+/naES
                            RQIDAQAB
                            -----END PUBLIC KEY-----
                            """.trimIndent()

                        // Removes the PEM header, footer and all whitespace, leaving only the
                        // Base64 body that is decoded as an X.509 key spec.
                        val publicKeyString =
                            publicKey
                                .replace("-----BEGIN PUBLIC KEY-----", "")
                                .replace("-----END PUBLIC KEY-----", "")
                                .replace("\\s".toRegex(), "")

                        val decodedKey = Base64.decode(publicKeyString, Base64.DEFAULT)
                        val keyFactory = KeyFactory.getInstance("RSA")
                        val publicKeyRaw: PublicKey =
                            keyFactory.generatePublic(
                                X509EncodedKeySpec(decodedKey),
                            )

                        // The hash is RSA-encrypted with the server's public key to form the signature.
                        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                        cipher.init(Cipher.ENCRYPT_MODE, publicKeyRaw)
                        // The bytes of the hex text, not the raw digest, are encrypted. The
                        // ciphertext is Base64 without line breaks.
                        val encryptedBytesu = cipher.doFinal(hash.toByteArray())
                        val encryptedString = Base64.encodeToString(encryptedBytesu, Base64.NO_WRAP)

                        println("Signature: $encryptedString, Hash: $hash")
                        val request =
                            GuestLoginRequest(
                                deviceId = deviceId,
                                deviceInfo = brand,
                                countryCode = "IN",
                                signature = encryptedString,
                                timeStamp = timeStamp,
                                distinctId = TDAnalytics.getDistinctId(),
                            )
                        try {
                            // first keeps the token across the network suspension. The next entry
                            // at label 1 reads it back from first.
                            first = ""
                            label = 1
                            apiResult = UserApi.guestLogin(request, this)
                            if (apiResult === suspended) return suspended
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    1 -> {
                        // Resumed after guestLogin; a failed result is caught and goes to the
                        // failure path instead of throwing.
                        token = first as String
                        try {
                            CoroutineUtils.throwOnFailure(result)
                            apiResult = result
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    2 -> {
                        // Resumed after the callback; the response and token come back from second
                        // and first, and callbackDone keeps the response handling from running
                        // twice.
                        loginResponse = second as GuestLoginResponse?
                        token = first as String
                        callbackDone = true
                        try {
                            CoroutineUtils.throwOnFailure(result)
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs only when the API result is available and the callback has not run yet.
                if (failure == null && !callbackDone) {
                    try {
                        val response = apiResult as ApiResponse<*>
                        loginResponse = response.data as GuestLoginResponse?
                        if (response.code == 0) {
                            println("Login Status: ${loginResponse!!.loginStatus}")
                        } else {
                            println("Login failed with code: ${response.code}, message: ${response.msg}")
                        }
                        // Token and response are parked before the callback, because it may
                        // suspend and resume at label 2.
                        first = token
                        second = loginResponse
                        label = 2
                        if ((third as Function2<Any?, Any?, Any?>).invoke(loginResponse, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                if (failure == null) {
                    try {
                        // A null response throws here and falls through to the failure return
                        // below.
                        return loginResponse!!.accessToken
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                // Reached only with a recorded failure. The login still completes, returning the
                // token kept in first rather than throwing.
                println("Login failed with exception: ${failure?.message}")
                return token
            }
        }
    }
}
