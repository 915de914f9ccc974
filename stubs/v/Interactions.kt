// Stand-in for Compose foundation interactions (obfuscated v.f MutableInteractionSource, v.e_2 and v.h_2
// interactions), called members only.
package v

import kotlin.coroutines.Continuation

interface f {
    fun a(interaction: Any?, c: Continuation<Any?>): Any?
}

class e_2

class h_2
