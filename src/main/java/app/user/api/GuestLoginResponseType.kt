/*
 * Gson TypeToken for ApiResponse<GuestLoginResponse>, passed to ApiService.execute by
 * UserApi.guestLogin.
 */
package app.user.api

import com.welvitra.come.model.ApiResponse
import com.welvitra.come.model.GuestLoginResponse
import com.google.gson.reflect.TypeToken

class GuestLoginResponseType : TypeToken<ApiResponse<GuestLoginResponse>>()
