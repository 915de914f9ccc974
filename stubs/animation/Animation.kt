// Stand-in for Compose animation-core internals (vectors and vectorized specs), called members only.
package animation

abstract class AnimVector {
    abstract fun count(): Int
    abstract fun get(index: Int): Float
}

interface FloatSpec

class ComponentSpec(@JvmField val value: Float, @JvmField val component: Float) : FloatSpec

interface SpecList {
    fun get(index: Int): FloatSpec
}

interface VectorSpec {
    fun isInfinite(): Boolean
    fun valueAtNanos(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector
    fun velocityAtNanos(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector
    fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long
    fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector
}
