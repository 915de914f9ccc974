// Stand-in for Lottie's utils under decompiled names (n5.d Logger holder), called members only.
package n5

object d {
    /** the logger in use */
    @JvmField
    val a = com.airbnb.lottie.utils.Logger
}
