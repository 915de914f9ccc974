/*
 * Gson TypeToken for Unit, passed by UserApi.bindAfid, which discards the result.
 */
package app.user.api

import com.google.gson.reflect.TypeToken

class BindAfidResultType : TypeToken<Unit>()
