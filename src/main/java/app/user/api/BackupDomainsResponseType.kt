/*
 * Gson TypeToken that keeps ApiResponse<BackupDomains> available at runtime despite erasure.
 */
package app.user.api

import com.welvitra.come.model.ApiResponse
import com.welvitra.come.model.BackupDomains
import com.google.gson.reflect.TypeToken

class BackupDomainsResponseType : TypeToken<ApiResponse<BackupDomains>>()
