/*
 * Adds headers to each outgoing OkHttp request: a JSON content type, a User-Agent stripped to
 * printable ASCII with an app suffix, and the access token as Authorization.
 */
package app.user.api

import okhttp3.Interceptor
import okhttp3.Response
import storage.AppStorage

/**
 * 自动为请求添加必要头信息。
 */
class AuthHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // 默认 User-Agent
        var userAgent = System.getProperty("http.agent") ?: "Android"
        // 过滤非法字符
        userAgent = userAgent.replace("[^\\x20-\\x7E]".toRegex(), "")
        userAgent += " SampleApp/normal/1.1.f11c/com.example.app"

        val requestBuilder = originalRequest.newBuilder().apply {
            header("Content-Type", "application/json")
            header("User-Agent", userAgent)
        }

        // 公共头信息
        val token = TokenStore.accessToken ?: AppStorage.secureStore.readString("access_token")
        // Caches the token read from storage in memory; a null read leaves it null, so later
        // requests check storage again.
        TokenStore.accessToken = token
        // 仅当 token 存在、非空且非 login 接口时才附加 Authorization
        val isLoginRequest = originalRequest.url.toString().contains("login")
        // Any URL containing "login" anywhere, including its query, is sent without Authorization.
        if (!token.isNullOrEmpty() && !isLoginRequest) {
            requestBuilder.header("Authorization", token)
        }

        return chain.proceed(requestBuilder.build())
    }
}
