/*
 * Holds what the web screen shows: load progress from 0 to 1, whether the progress indicator is
 * visible, and the page load state. AppWebViewClient and WebScreenModel replace it through copy or
 * a fresh instance.
 */
package app.ads

import app.state.LoadState

data class WebScreenState(
    val loadingProgress: Float,
    val isProgressVisible: Boolean,
    val loadState: LoadState
)
{
    /**
     * For example, mask 5 keeps the state's loadingProgress and loadState and takes only the given
     * isProgressVisible; loadState must be non-null whenever bit 4 is clear.
     */
    companion object {
        /**
         * copy as decompiled Java calls it: each set bit of mask keeps that field of state
         * (1 loadingProgress, 2 isProgressVisible, 4 loadState) instead of the given value.
         */
        @JvmStatic
        fun copyWith(state: WebScreenState, loadingProgress: Float, isProgressVisible: Boolean, loadState: LoadState?, mask: Int) =
            WebScreenState(
                if (mask and 1 != 0) state.loadingProgress else loadingProgress,
                if (mask and 2 != 0) state.isProgressVisible else isProgressVisible,
                if (mask and 4 != 0) state.loadState else loadState!!
            )
    }
}
