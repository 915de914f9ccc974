/*
 * Holds an optional label and an optional action function, both compared by value.
 */
package app.accessibility

data class AccessibilityAction(
    @JvmField val label: String?,
    @JvmField val action: Function<*>?
)
