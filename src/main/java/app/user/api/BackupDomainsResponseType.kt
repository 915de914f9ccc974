package app.user.api

import com.welvitra.come.model.ApiResponse
import com.welvitra.come.model.BackupDomains
import s8.a_2

/**
 * Fixes the type argument to ApiResponse wrapping BackupDomains for decoding.
 */
class BackupDomainsResponseType : a_2<ApiResponse<BackupDomains>>()
