// Stand-in for androidx.savedstate's SavedStateRegistry.SavedStateProvider, called members only.
package app.restore

import android.os.Bundle

interface StateProvider {
    fun saveState(): Bundle
}
