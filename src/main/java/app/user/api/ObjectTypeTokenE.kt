package app.user.api

import s8.a_2

/**
 * Nullable Any argument, identical in shape to tokens A through D.
 */
class ObjectTypeTokenE : a_2<Any?>()
