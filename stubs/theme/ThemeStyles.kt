// Stand-in for Compose Material theme defaults (theme.*: color scheme, typography, shapes, text
// styles, default theme, the snapshot observer's executor lambda), called members only.
package theme

class ColorScheme

object ColorDefaults {
    fun defaultColors(): ColorScheme = ColorScheme()
}

class DefaultTheme {
    companion object {
        val instance = DefaultTheme()
    }
}

class ThemeStyles

class ThemeShapes

class TextStyles

// Runs the change notification it is given (kind only names the original lambda).
class ThemeLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * A block that is not a Function0 is skipped without error.
     */
    override fun invoke(block: Any?): Any? {
        (block as? Function0<*>)?.invoke()
        return Unit
    }
}
