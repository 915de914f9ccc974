// Stand-in for Compose animation's EnterExitState (transition.VisibilityPhase).
package transition

enum class VisibilityPhase { PreEnter, Visible, PostExit }
