package app.user.api

import s8.a_2

/**
 * Unit type argument; bindFcmToken passes it and ignores the result.
 */
class UnitResultTypeB : a_2<Unit>()
