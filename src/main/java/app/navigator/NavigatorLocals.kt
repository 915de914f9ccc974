/*
 * Holds the composition local that screens use to reach the AppNavigator; reading it with no
 * provider runs the default, which throws "No navigator provided".
 */
package app.navigator

import androidx.compose.runtime.staticCompositionLocalOf

object NavigatorLocals {
    /** The navigator of the screens being shown (provided by MainActivity's navigator host). */
    @JvmField
    val localNavigator = staticCompositionLocalOf<AppNavigator> { error("No navigator provided") }
}
