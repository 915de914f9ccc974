// Stand-in for a Compose default style value (styles.DefaultStyle), called members only.
package styles

class DefaultStyle {
    companion object {
        val instance = DefaultStyle()
    }
}
