/*
 * Two singleton cases under LoadState. The class is sealed, so no other PageLoadState exists, and
 * toString gives the bare name, e.g. "Loaded".
 */
package app.ads

import app.state.LoadState

/**
 * The page states besides ErrorState: started loading, and finished without an error.
 */
sealed class PageLoadState : LoadState() {
    object Loading : PageLoadState() {
        override fun toString(): String = "Loading"
    }

    object Loaded : PageLoadState() {
        override fun toString(): String = "Loaded"
    }
}
