package app.splash

import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

// The obfuscated OkHttp Response (qa.w_2) member names SplashHelpers calls, joined to OkHttp's own.

fun Response.c(): Response.Builder = newBuilder()

val Response.s: ResponseBody get() = body

// Only set (SplashHelpers.withLoggedBody); the getter is there because Kotlin has no var without one.
var Response.Builder.g: ResponseBody
    get() = build().body
    set(value) {
        body(value)
    }

fun Response.Builder.a(): Response = build()

fun ResponseBody.c(): MediaType? = contentType()

fun ResponseBody.b(): Long = contentLength()
