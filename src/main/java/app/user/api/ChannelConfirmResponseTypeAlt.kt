package app.user.api

import com.welvitra.come.model.ApiResponse
import com.welvitra.come.model.ChannelConfirmRes
import s8.a_2

/**
 * Same type argument as ChannelConfirmResponseType, passed by confirmUserAttribution.
 */
class ChannelConfirmResponseTypeAlt : a_2<ApiResponse<ChannelConfirmRes>>()
