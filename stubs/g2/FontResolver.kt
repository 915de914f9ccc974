// Stand-in for Compose UI text font-resolver internals (obfuscated g2.e_2 resolver, g2.r_2
// typeface request), called members only.
package g2

class r_2(val a: Any?, val b: Any?, val c: Any?, val d: Any?, val e: Any?)

class e_2 {
    fun a(request: r_2): Resolved = Resolved(null)

    class Resolved(val d: Any?)
}
