// Stand-in for Compose's default text style (text.DefaultText), called members only.
package text

class DefaultText {
    companion object {
        val instance = DefaultText()
    }
}
