/*
 * Gson TypeToken for ApiResponse<ChannelConfirmRes>, passed to ApiService.execute by
 * UserApi.legacyUserAttribution.
 */
package app.user.api

import com.welvitra.come.model.ApiResponse
import com.welvitra.come.model.ChannelConfirmRes
import com.google.gson.reflect.TypeToken

class LegacyAttributionResponseType : TypeToken<ApiResponse<ChannelConfirmRes>>()
