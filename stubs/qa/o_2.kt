// Joins the obfuscated OkHttp interceptor (qa.o_2, intercept named a) to okhttp3.Interceptor.
package qa

import okhttp3.Interceptor
import okhttp3.Response

interface o_2 : Interceptor {
    fun a(chain: Interceptor.Chain): Response

    override fun intercept(chain: Interceptor.Chain): Response = a(chain)
}
