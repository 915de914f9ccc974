// Stand-in for AndroidX Lifecycle ViewModel Compose's viewModel(), called members only.
package androidx.lifecycle.viewmodel.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Returns the owner's model of type VM, creating it on first use; the owner's store keeps it. */
inline fun <reified VM : ViewModel> viewModel(viewModelStoreOwner: ViewModelStoreOwner): VM =
    ViewModelProvider(viewModelStoreOwner).get(VM::class.java)
