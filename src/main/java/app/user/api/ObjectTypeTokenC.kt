package app.user.api

import s8.a_2

/**
 * Another nullable Any subclass; only the class itself tells it apart.
 */
class ObjectTypeTokenC : a_2<Any?>()
