/*
 * Wraps user endpoints as suspend calls. Each call serializes its body to JSON with
 * ApiService.gson and POSTs it to a path under ApiService.baseUrl(). It then hands the request and
 * a Gson TypeToken to ApiService.execute on the IO dispatcher. Guest login and both attribution
 * calls return the parsed ApiResponse or null, while the afid and FCM-token binds drop the result.
 */
package app.user.api

import com.welvitra.come.model.ApiResponse
import com.welvitra.come.model.ChannelConfirmRes
import com.welvitra.come.model.GuestLoginRequest
import com.welvitra.come.model.GuestLoginResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object UserApi {

    suspend fun guestLogin(reqModel: GuestLoginRequest) : ApiResponse<GuestLoginResponse>? {
        // Serialization and request building run on the caller's dispatcher; only execute is moved
        // to IO.
        val body = ApiService.gson.toJson(reqModel).toRequestBody(ApiService.jsonMediaType)
        val requestBuilder = Request.Builder()
        requestBuilder.url(ApiService.baseUrl() + "/user/auth/v1/guest/login")
        requestBuilder.post(body)
        val request = requestBuilder.build()
        return withContext(Dispatchers.IO) {
            ApiService.execute(request, GuestLoginResponseType())
        }
    }

    /**
     * The map becomes a flat JSON object, and its keys and values are sent unchanged.
     */
    suspend fun legacyUserAttribution(reqModel: Map<String, String>) : ApiResponse<ChannelConfirmRes>? {
        val body = ApiService.gson.toJson(reqModel).toRequestBody(ApiService.jsonMediaType)
        val requestBuilder = Request.Builder()
        requestBuilder.url(ApiService.baseUrl() + "/user/attribution/v1/legacy-user-fb")
        requestBuilder.post(body)
        val request = requestBuilder.build()
        return withContext(Dispatchers.IO) {
            ApiService.execute(request, LegacyAttributionResponseType())
        }
    }

    suspend fun confirmUserAttribution(fbKey: String): ApiResponse<ChannelConfirmRes>? {
        // The body is the single-field object {"fbKey": fbKey}; an empty fbKey is still sent.
        val body = ApiService.gson.toJson(mapOf("fbKey" to fbKey)).toRequestBody(ApiService.jsonMediaType)
        val requestBuilder = Request.Builder()
        requestBuilder.url(ApiService.baseUrl() + "/user/attribution/v1/confirm-user-fb")
        requestBuilder.post(body)
        val request = requestBuilder.build()
        return withContext(Dispatchers.IO) {
            ApiService.execute(request, ConfirmAttributionResponseType())
        }
    }

    /** guestLogin called with an explicit continuation, as decompiled suspend code does. */
    @JvmName("guestLoginFrom")
    fun guestLogin(reqModel: GuestLoginRequest, continuation: Continuation<*>): Any? {
        // The explicit function type selects the suspend overload.
        // startCoroutineUninterceptedOrReturn then either returns the result directly or returns
        // COROUTINE_SUSPENDED and later resumes the given continuation.
        val call: suspend (GuestLoginRequest) -> ApiResponse<GuestLoginResponse>? = ::guestLogin
        @Suppress("UNCHECKED_CAST")
        return call.startCoroutineUninterceptedOrReturn(reqModel, continuation as Continuation<ApiResponse<GuestLoginResponse>?>)
    }

    /**
     * 绑定 afid 到用户账号
     */
    suspend fun bindAfid(afid: String, advertisingId: String?) {
        // deviceType is always the number 2 and appId a fixed string; advertisingId may be null.
        val bodyObj = mapOf(
            "afid" to afid,
            "deviceType" to 2,
            "appId" to "com.example.app",
            "advertisingId" to advertisingId
        )
        val body = ApiService.gson.toJson(bodyObj).toRequestBody(ApiService.jsonMediaType)
        val requestBuilder = Request.Builder()
        requestBuilder.url(ApiService.baseUrl() + "/user/v1/user/afid/bind")
        requestBuilder.post(body)
        val request = requestBuilder.build()
        // Any value from execute is dropped, so callers learn of a failure only through an
        // exception, if one is thrown.
        withContext(Dispatchers.IO) {
            ApiService.execute(request, BindAfidResultType())
        }
    }

    /** 上报fcm token */
    suspend fun bindFcmToken(token: String?) {
        // token may be null; it goes into the map as it is and is serialized by ApiService.gson.
        val bodyObj = mapOf(
            "fcmToken" to token,
            "fcmDeviceType" to 2,
            "appId" to "com.example.app"
        )
        val body = ApiService.gson.toJson(bodyObj).toRequestBody(ApiService.jsonMediaType)
        val requestBuilder = Request.Builder()
        requestBuilder.url(ApiService.baseUrl() + "/user/v1/user/fcmToken/bind")
        requestBuilder.post(body)
        val request = requestBuilder.build()
        withContext(Dispatchers.IO) {
            ApiService.execute(request, BindFcmTokenResultType())
        }
    }
}
