// Stand-in for Compose UI's OnPositionedDispatcher (app.widget.PositionedDispatcher), called
// members only.
package app.widget

class PositionedDispatcher {
    var pendingTask: Any? = null

    /**
     * Does nothing here, whereas Compose's dispatcher calls the onGloballyPositioned callbacks of
     * pending nodes.
     */
    fun dispatch() {}
}
