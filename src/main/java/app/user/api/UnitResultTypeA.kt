package app.user.api

import s8.a_2

/**
 * Unit type argument; bindAfid passes it and discards the call result.
 */
class UnitResultTypeA : a_2<Unit>()
