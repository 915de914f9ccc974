// Stand-in for Compose UI semantics internals (obfuscated a2.*: property receiver, properties,
// progress range info), called members only.
package a2

open class i {
    val values = LinkedHashMap<Any?, Any?>()

    fun f(key: Any?, value: Any?) {
        values[key] = value
    }
}

class e_2(val a: Float, val b: ca.a_2)

object s_2 {
    val a = Key("ContentDescription")
    val c = Key("ProgressBarRangeInfo")

    class Key(val name: String) {
        fun a(receiver: i, value: Any?) = receiver.f(this, value)
    }
}

object u_2 {
    fun a(receiver: i, role: Int) = receiver.f("Role", role)
}
