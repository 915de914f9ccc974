/*
 * Serves app values to a web page bridge. Each suspend lambda ignores both of its arguments and
 * returns a value from an in-memory store, from secure or plain storage, or from a fixed map. Each
 * Get handler wraps exactly one of these lambdas in a BlockHandler. handleFailure always returns
 * false, and noop does nothing.
 */
package app.core

import app.bridge.BlockHandler
import app.bridge.BridgeMessageHandler
import storage.AppStorage
import app.user.api.AppIdentity
import app.user.api.TokenStore
import com.welvitra.come.model.BridgeMessage

@Suppress("unused")
object AppTasks {

    @JvmField val handleFailure: suspend (Int, Throwable) -> Boolean = { _, _ -> false }
    @JvmField val noop: suspend u.a_2.(a1.b_2) -> Unit = { }
    /**
     * The in-memory token comes first and secure storage second. The result is then written back
     * to TokenStore, so a stored token is cached for later calls; if both sources are null, null
     * is written.
     */
    @JvmField val accessToken: suspend (Any?, BridgeMessage) -> String? = { _, _ ->
        var token = TokenStore.accessToken
        if (token == null) {
            token = AppStorage.secureStore.readString("access_token")
        }
        TokenStore.accessToken = token
        token
    }
    /**
     * Unlike accessToken, this does not write a stored fresh token back to TokenStore, so every
     * call made while the in-memory value is null reads secure storage again.
     */
    @JvmField val freshToken: suspend (Any?, BridgeMessage) -> String? = { _, _ ->
        TokenStore.freshToken ?: AppStorage.secureStore.readString("fresh_token")
    }
    /**
     * This is a fixed map built on each call; it is not read from storage or configuration.
     */
    @JvmField val serverInfo: suspend (Any?, BridgeMessage) -> Map<String, Any> = { _, _ ->
        mapOf("host" to "127.0.0.1", "port" to 8080)
    }
    @JvmField val afId: suspend (Any?, BridgeMessage) -> String = { _, _ -> AppIdentity.storedAfId }
    @JvmField val deviceId: suspend (Any?, BridgeMessage) -> String? = { _, _ -> AppIdentity.storedDeviceId }
    // Falls back to the stored token, then to an empty string
    @JvmField val fcmToken: suspend (Any?, BridgeMessage) -> String = { _, _ ->
        var token = AppIdentity.fcmToken
        if (token == null) {
            // This reads the plain store, not secureStore.
            token = AppStorage.store.readString("fcm_token") ?: ""
        }
        token
    }
    @JvmField val fbChannelParams: suspend (Any?, BridgeMessage) -> String? = { _, _ ->
        AppStorage.store.readString("fb_channel_params")
    }
    /**
     * Returns authState's current value at the moment of the call, not a subscription.
     */
    @JvmField val userType: suspend (Any?, BridgeMessage) -> Int = { _, _ -> TokenStore.authState.value }
    @JvmField val appInfo: suspend (Any?, BridgeMessage) -> Map<String, String> = { _, _ ->
        mapOf("name" to "comeApp", "version" to "1.0.0")
    }

    // The page's bridge handlers for the values above.
    val GetAppInfo: BridgeMessageHandler = BlockHandler(appInfo)
    val GetAccessToken: BridgeMessageHandler = BlockHandler(accessToken)
    val GetDeviceId: BridgeMessageHandler = BlockHandler(deviceId)
    val GetUserType: BridgeMessageHandler = BlockHandler(userType)
    val GetFreshToken: BridgeMessageHandler = BlockHandler(freshToken)
    val GetServerInfo: BridgeMessageHandler = BlockHandler(serverInfo)
    val GetFCMToken: BridgeMessageHandler = BlockHandler(fcmToken)
    val GetAFId: BridgeMessageHandler = BlockHandler(afId)
    /**
     * This handler serves the fb_channel_params entry under the name GetChannelKey.
     */
    val GetChannelKey: BridgeMessageHandler = BlockHandler(fbChannelParams)
}
