// Stand-in for Lottie Compose's composition loading (obfuscated l7.b_2), called members only.
package l7

object b_2 {
    /**
     * The task that loads [spec]. The stand-in has no Lottie parser and the app ships no animation file, so the
     * task fails.
     */
    @JvmStatic
    fun A(context: android.content.Context, spec: Any?, cacheKey: String?): b5.q_2 = b5.q_2 {
        throw IllegalStateException("Unable to load composition for $spec: no animation asset")
    }
}
