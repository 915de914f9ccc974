// Stand-in for AppCompat's styleable attribute arrays (res.Styleables), called members only.
package res

object Styleables {
    /**
     * Holds only android:src, at index 0, unlike AppCompat's AppCompatImageView array, which also
     * lists srcCompat, tint and tintMode.
     */
    val imageView: IntArray = intArrayOf(android.R.attr.src)
}
