/*
 * Defines the handler contract for bridge actions, a handler backed by a lambda, and the guest
 * login action, which runs its request on the IO dispatcher.
 */
package app.bridge

import com.welvitra.come.model.BridgeMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleGuestLogin(data: Any?, message: BridgeMessage) =
    withContext(Dispatchers.IO) {
        // requestGuestLogin receives saveGuestLogin as its callback, so a response stores the
        // access token and logs the uid into TDAnalytics.
        requestGuestLogin(::saveGuestLogin)
    }

/**
 * A bridge action's handler. invoke does the work; its result is the
 * payload of the "response" MultiplexedSuspendLambda kind 1 posts for a request.
 */
interface BridgeMessageHandler {
    suspend fun invoke(params: Any?, message: BridgeMessage): Any?

    /** invoke with an explicit continuation, as decompiled suspend code calls it. */
    fun handle(payload: Any?, message: BridgeMessage, continuation: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = { invoke(payload, message) }
        // Returns the result directly when invoke completes without suspending. Otherwise it
        // returns COROUTINE_SUSPENDED and later resumes the given continuation with the result or
        // the exception.
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }

    /** guestLogin: logs the device in as a guest and answers the access token. */
    class GuestLogin(private val owner: BridgeState) : BridgeMessageHandler {
        override suspend fun invoke(params: Any?, message: BridgeMessage): Any? = handleGuestLogin(params, message)
    }
}

/** A handler whose work is a suspend function of (params, message). */
class BlockHandler(private val block: suspend (Any?, BridgeMessage) -> Any?) : BridgeMessageHandler {
    override suspend fun invoke(params: Any?, message: BridgeMessage): Any? = block(params, message)
}
