// Stand-in for Lottie's animatable-value internals, called members only.
package animatable

import frames.KeyframeEntry
import keyframe.KeyframeAnimationBase

interface AnimatableSource {
    fun createAnimation(): KeyframeAnimationBase
    fun keyframes(): List<KeyframeEntry>
    fun isStatic(): Boolean
}
