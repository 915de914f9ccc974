package app.user.api

import s8.a_2

/**
 * Same nullable Any type argument as the other object tokens.
 */
class ObjectTypeTokenD : a_2<Any?>()
