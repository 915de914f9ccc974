package app.user.api

import com.welvitra.come.model.ApiResponse
import com.welvitra.come.model.ChannelConfirmRes
import s8.a_2

/**
 * legacyUserAttribution passes this to type its result as ApiResponse<ChannelConfirmRes>.
 */
class ChannelConfirmResponseType : a_2<ApiResponse<ChannelConfirmRes>>()
