// Joins the obfuscated OkHttp Request (qa.t_2, built from a builder as t_2(builder)) to okhttp3.Request.
package qa

import okhttp3.Request

typealias t_2 = Request

fun t_2(builder: Request.Builder?): Request = builder!!.build()
