/*
 * Applies a guest login response. It may store the access token and log the uid into TDAnalytics,
 * and it always maps the response's loginStatus onto TokenStore.authState.
 */
package app.bridge

import android.util.Log
import app.user.api.TokenStore
import app.user.api.UserType
import cn.thinkingdata.analytics.TDAnalytics
import com.welvitra.come.model.GuestLoginResponse
import com.welvitra.come.model.LoginStatus
import storage.AppStorage

/**
 * Unlike applyLoginResponse, this saves the access token with no refresh-token or logout check.
 */
internal suspend fun saveGuestLogin(response: GuestLoginResponse) {
    TokenStore.saveAccessToken(response.accessToken)
    val uid = response.uid
    if (!uid.isNullOrEmpty()) {
        TDAnalytics.login(uid)
    }

}

internal suspend fun applyLoginResponse(response: GuestLoginResponse) {
    // 没有 refresh token 且未主动退出登录时，才保存游客 token
    val refreshToken = TokenStore.refreshToken
        ?: AppStorage.secureStore.readString("fresh_token")
    if (refreshToken.isNullOrEmpty()) {
        val isLoggedOut =
            TokenStore.isLogout ?: AppStorage.store.getBoolean(
                "UserStore_isLogout", false
            )
        if (!isLoggedOut) {
            TokenStore.saveAccessToken(response.accessToken)
            Log.d("webCheck", "accessToken saved")
            val uid = response.uid
            if (!uid.isNullOrEmpty()) {
                TDAnalytics.login(uid)
            }
        }
    }

    // This runs whatever the token branch decided. A status that matches none of the three values
    // gives Unknown.
    when (response.loginStatus) {
        LoginStatus.Success.value -> {
            TokenStore.authState = UserType.Guest
        }

        LoginStatus.BlackUser.value -> {
            TokenStore.authState = UserType.BlackUser
        }

        LoginStatus.NonGuset.value -> {
            TokenStore.authState = UserType.NonGuest
        }

        else -> {
            TokenStore.authState = UserType.Unknown
        }
    }


}
