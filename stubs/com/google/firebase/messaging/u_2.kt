// Stand-in for an obfuscated Compose animation-core internal (vectorized spec over per-component
// specs, obfuscated u_2), called members only; it is never run in this app.
package com.google.firebase.messaging

import animation.AnimVector

class u_2(specs: Any?) {
    /**
     * Returns the target at every play time, whereas Compose's specs interpolate over a duration.
     */
    fun j(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector = targetValue
    fun m(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector = initialVelocity
    fun n(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long = 0L
    fun r(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector = initialVelocity
}
