package app.user.api

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

// The obfuscated OkHttp member names this package calls, joined to OkHttp's own members.

fun Request.Builder.t(url: String): Request.Builder = url(url)

fun Request.Builder.q(body: RequestBody): Request.Builder = post(body)

fun Request.Builder.n(name: String, value: String): Request.Builder = header(name, value)

fun Request.b(): Request.Builder = newBuilder()

val Request.a: HttpUrl get() = url

val HttpUrl.h: String get() = toString()

val Interceptor.Chain.e: Request get() = request()

fun Interceptor.Chain.b(request: Request): Response = proceed(request)
