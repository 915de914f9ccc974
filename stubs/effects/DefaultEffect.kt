// Stand-in for a Compose default effect value (effects.DefaultEffect), called members only.
package effects

class DefaultEffect {
    companion object {
        val instance = DefaultEffect()
    }
}
