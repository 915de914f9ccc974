// Stand-in for a Compose UI focus node (app.focus.FocusNode), called members only.
package app.focus

open class FocusNode {
    open fun refresh() {}
}
