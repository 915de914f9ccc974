package app.user.api

import qa.o_2
import qa.t_2
import qa.w_2
import storage.AppStorage
import va.h_2

/**
 * 自动为请求添加必要头信息。
 */
class AuthHeaderInterceptor : o_2 {
    override fun a(chain: h_2): w_2 {
        val originalRequest = chain.e

        // 默认 User-Agent
        var userAgent = System.getProperty("http.agent") ?: "Android"
        // 过滤非法字符
        userAgent = userAgent.replace("[^\\x20-\\x7E]".toRegex(), "")
        // Appended after filtering, so this suffix is never stripped.
        userAgent += " SampleApp/normal/1.1.f11c/com.example.app"

        val requestBuilder = originalRequest.b().apply {
            n("Content-Type", "application/json")
            n("User-Agent", userAgent)
        }

        // 公共头信息
        val token = TokenStore.accessToken ?: AppStorage.secureStore.readString("access_token")
        // Caching lets later requests skip the storage read; a null result retries storage next
        // time.
        TokenStore.accessToken = token
        // 仅当 token 存在、非空且非 login 接口时才附加 Authorization
        val isLoginRequest = originalRequest.a.h.contains("login")
        if (!token.isNullOrEmpty() && !isLoginRequest) {
            // Token is sent as stored, with no scheme prefix.
            requestBuilder.n("Authorization", token)
        }

        return chain.b(t_2(requestBuilder))
    }
}
