// Stand-in for Lottie's Keyframe, called members only.
package frames

open class KeyframeEntry(@JvmField val startValue: Any? = null, @JvmField val endValue: Any? = null) {
    open fun isStatic(): Boolean = startValue == endValue
}
