package app.user.api

import com.welvitra.come.model.ApiResponse
import com.welvitra.come.model.GuestLoginResponse
import s8.a_2

/**
 * guestLogin passes this, so its result is ApiResponse<GuestLoginResponse>.
 */
class GuestLoginResponseType : a_2<ApiResponse<GuestLoginResponse>>()
