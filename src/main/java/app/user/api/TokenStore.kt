package app.user.api

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import storage.AppStorage

object TokenStore {
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    var accessToken: String? = null
    var cachedString: String? = null
    var isTokenEmpty: Boolean? = null

    var authState: UserType = UserType.Unknown

    /** The page's refresh token once set or read in this run; null sends readers to storage. */
    var refreshToken: String? = null
    val freshToken: String? get() = refreshToken

    /** The logout flag when known in memory; null sends readers to the stored UserStore_isLogout. */
    var isLogout: Boolean? = null

    /**
     * An empty token is still stored; the interceptor then omits Authorization.
     */
    suspend fun saveAccessToken(token: String) {
        Log.d("webCheck", "saveAccessToken: length=${token.length}")
        val isEmpty = token.isEmpty()
        isTokenEmpty = isEmpty
        // Toast runs on its own scope, so saving never waits for it.
        scope.launch {
            Toasts.showToast("login : ${!isEmpty}")
        }
        // Memory is set before persisting, so requests see the new token at once.
        accessToken = token
        AppStorage.secureStore.putValue("access_token", token)
    }
}
