// Stand-in for OkHttp's addHeaderLenient, which OkHttp 5 keeps internal; a public function of the
// same name and package so ChainInterceptor's import finds a visible one. Called members only.
@file:JvmName("HeaderLenientStandIn")

package okhttp3.internal

import okhttp3.Headers

/** Adds a header without validating its name or value. */
fun addHeaderLenient(builder: Headers.Builder, name: String, value: String): Headers.Builder =
    builder.addUnsafeNonAscii(name, value)
