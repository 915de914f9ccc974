package app.user.api

import com.google.gson.reflect.TypeToken

/**
 * Pins the TypeToken type argument to nullable Any for untyped results.
 */
class ObjectTypeTokenA : TypeToken<Any?>()
