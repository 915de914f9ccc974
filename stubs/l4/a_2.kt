// Stand-in for AndroidX tracing's API 29 helper (obfuscated l4.a_2), called members only.
package l4

object a_2 {
    @JvmStatic
    fun a(): Boolean = android.os.Trace.isEnabled()
}
