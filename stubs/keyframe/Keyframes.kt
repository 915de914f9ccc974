// Stand-in for Lottie's keyframe animation classes, called members only.
package keyframe

import frames.KeyframeEntry

open class KeyframeAnimationBase(@JvmField val keyframes: List<KeyframeEntry>)

class ListKeyframeAnimation(keyframes: List<KeyframeEntry>) : KeyframeAnimationBase(keyframes)

class TypedKeyframeAnimation(@JvmField val type: Int, keyframes: List<KeyframeEntry>) : KeyframeAnimationBase(keyframes)
