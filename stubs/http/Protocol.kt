// Joins the obfuscated protocol name (http.Protocol) to OkHttp's Protocol.
package http

typealias Protocol = okhttp3.Protocol
