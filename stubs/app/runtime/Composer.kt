// Stand-in for the Compose runtime's Composer interface as the decompiled Java lambdas name it (app.runtime.Composer);
// the composer itself is i0.r_2.
package app.runtime

abstract class Composer {
    abstract fun isSkipping(): Boolean

    abstract fun skipToGroupEnd()
}
