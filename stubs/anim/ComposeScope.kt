// Stand-in for Compose animation's AnimatedVisibility scope (anim.ComposeScope), called members
// only.
package anim

import kotlinx.coroutines.flow.MutableStateFlow
import transition.VisibilityPhase

class ComposeScope {
    val targetPhase = MutableStateFlow(VisibilityPhase.Visible)
    var phase = VisibilityPhase.Visible

    fun currentPhase(): VisibilityPhase = phase
}
