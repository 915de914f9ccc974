// Stand-in for a Compose UI rectangle callback (geometry.RectReceiver), called members only.
package geometry

fun interface RectReceiver {
    fun onRect(left: Int, top: Int, right: Int, bottom: Int)
}
