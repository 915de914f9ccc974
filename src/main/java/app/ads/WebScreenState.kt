package app.ads

import app.state.LoadState

data class WebScreenState(
    val loadingProgress: Float,
    val isProgressVisible: Boolean,
    val loadState: LoadState
)
