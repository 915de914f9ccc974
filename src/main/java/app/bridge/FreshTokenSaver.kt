/*
 * Stores the tokens the page sends over the bridge, with each handler casting its payload to a
 * String.
 */
package app.bridge

import android.util.Log
import app.user.api.TokenStore
import com.welvitra.come.model.BridgeMessage
import storage.AppStorage

internal suspend fun handleSaveAccessToken(data: Any?, message: BridgeMessage) {
    TokenStore.saveAccessToken(data as String)
}

internal suspend fun handleSaveFreshToken(data: Any?, message: BridgeMessage) {
    val fresh = data as String
    Log.d("webCheck", "saveFreshToken")
    // The token is set in memory first and then persisted under "fresh_token". applyLoginResponse
    // reads the stored copy only when the in-memory value is null.
    TokenStore.refreshToken = fresh
    AppStorage.secureStore.putValue("fresh_token", fresh)
}

/** The page's setAccessToken and setFreshToken handlers. */
object FreshTokenSaver {
    val SetAccessToken: BridgeMessageHandler = BlockHandler { data, message -> handleSaveAccessToken(data, message) }
    val SetFreshToken: BridgeMessageHandler = BlockHandler { data, message -> handleSaveFreshToken(data, message) }
}
