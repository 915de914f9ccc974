// Joins the obfuscated OkHttp interceptor chain (va.h_2) to okhttp3.Interceptor.Chain.
package va

typealias h_2 = okhttp3.Interceptor.Chain
