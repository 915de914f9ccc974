// Stand-in for Compose animation's fadeIn/fadeOut transitions under the names app.transition.Transition(s).
package app.transition

class Transition(val spec: Any?)

object Transitions {
    @JvmStatic
    fun fade(spec: Any?, mask: Int) = Transition(spec)
}
