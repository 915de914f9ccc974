package app.user.api

import s8.a_2

/**
 * Pins the a_2 type argument to nullable Any for untyped results.
 */
class ObjectTypeTokenA : a_2<Any?>()
