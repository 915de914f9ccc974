// Stand-in for Lottie's utils under decompiled names (n5.d Logger holder, n5.j_2 Utils holder), called members only.
package n5

object d {
    /** the logger in use */
    @JvmField
    val a = com.airbnb.lottie.utils.Logger
}

object j_2 {
    /** Utils' shared scratch matrix */
    @JvmField
    val a = android.graphics.Matrix()
}
