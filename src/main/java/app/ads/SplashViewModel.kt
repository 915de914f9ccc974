/*
 * Two state flows the home screen collects: a loading flag that only ever goes from true to false,
 * and the url to load, which stays empty until openUrl sets it.
 */
package app.ads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** isLoading: the start work is still running. */
data class SplashUiState(val isLoading: Boolean = true)

/**
 * Holds the home screen's loading flag and the page to open. The home screen shows "loading..." while isLoading is
 * true, and loads targetUrl once it is set (see app.support.SplashEffect kind 1).
 */
class SplashViewModel : ViewModel() {
    private val uiState = MutableStateFlow(SplashUiState())
    val state: StateFlow<SplashUiState> = uiState.asStateFlow()

    private val target = MutableStateFlow("")
    val targetUrl: StateFlow<String> = target.asStateFlow()

    /** Loading ends the first time ready holds true. */
    fun stopLoadingWhen(ready: StateFlow<Boolean>) {
        viewModelScope.launch {
            // first { it } returns at once if ready is already true; otherwise it suspends until
            // true is emitted. The launch is cancelled along with the view model.
            ready.first { it }
            uiState.update { it.copy(isLoading = false) }
        }
    }

    fun openUrl(url: String) {
        // A StateFlow ignores a value equal to the current one, so opening the same url twice in a
        // row emits nothing.
        target.value = url
    }
}
