// Stand-in for Compose UI layout internals (layout.Dimension, layout.FocusModifier,
// layout.LayerCoordinator), called members only.
package layout

import android.graphics.Outline

class Dimension(val value: Int)

class FocusModifier(val delegate: Node) {
    class Node {
        val measurePass = MeasurePass()
        val lookaheadPass: LookaheadPass? = null
    }

    class MeasurePass {
        var layoutPending = false
    }

    class LookaheadPass {
        var lookaheadPending = false
    }
}

object LayerCoordinator {
    val sharedScope = Scope()

    class Scope {
        var outline: Outline? = null
        val shape = Shape()
        val size = 0L
        val layoutDirection = 0
        val density = 1f
    }

    class Shape {
        /**
         * Gives null here, while Compose's Shape.createOutline always returns an outline.
         */
        fun createOutline(size: Long, layoutDirection: Int, density: Float): Outline? = null
    }
}
