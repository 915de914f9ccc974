/*
 * Gson TypeToken fixed to nullable Any, the same type as ObjectTypeTokenA.
 */
package app.user.api

import com.google.gson.reflect.TypeToken

class ObjectTypeTokenC : TypeToken<Any?>()
