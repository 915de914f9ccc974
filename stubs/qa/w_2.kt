// Joins the obfuscated OkHttp Response (qa.w_2) to okhttp3.Response.
package qa

typealias w_2 = okhttp3.Response
