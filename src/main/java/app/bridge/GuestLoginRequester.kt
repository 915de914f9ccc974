/*
 * Turns the login lambda into a plain suspend call: the lambda is started on this coroutine's
 * continuation, and its result comes back as the token string.
 */
package app.bridge

import app.measurement.MultiplexedSuspendLambda
import com.welvitra.come.model.GuestLoginResponse
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine

/**
 * Runs the guest login (MultiplexedSuspendLambda's last kind builds, signs and sends the request)
 * and gives the access token, or "" when the login fails. onResponse gets the login response; its
 * login status then becomes TokenStore.authState (applyLoginResponse).
 */
internal suspend fun requestGuestLogin(onResponse: suspend (GuestLoginResponse) -> Unit): String {
    // The lambda passes a null response when the answer has no data; onResponse then fails, which
    // the lambda takes as a failed login.
    val callback: suspend (GuestLoginResponse?) -> Unit = { response ->
        onResponse(response!!)
        applyLoginResponse(response)
    }
    // The callback is cast to an untyped function so it can be handed to MultiplexedSuspendLambda.
    @Suppress("UNCHECKED_CAST")
    val login = MultiplexedSuspendLambda(callback as Function2<*, *, *>, null) as suspend (Any?) -> Any?
    return suspendCoroutine<Any?> { continuation -> login.startCoroutine(null, continuation) } as String
}
