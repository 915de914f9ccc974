/*
 * Gson TypeToken for Unit, passed by UserApi.bindFcmToken, which discards the result.
 */
package app.user.api

import com.google.gson.reflect.TypeToken

class BindFcmTokenResultType : TypeToken<Unit>()
