package app.user.api

import s8.a_2

/**
 * Separate subclass with the same nullable Any argument as ObjectTypeTokenA.
 */
class ObjectTypeTokenB : a_2<Any?>()
