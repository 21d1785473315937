/*
 * Supplies a Koin ViewModelOwner backed by the fragment's activity as view-model store and
 * saved-state registry. It must be called only while the fragment is attached.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ViewModelOwner

class CumulativeMapFragmentSpecialInlinedSharedViewModelDefaultClosure5(private val thisSharedViewModel: Fragment) : Function0<ViewModelOwner> {
    override fun invoke() =
        ViewModelOwner.from(
            thisSharedViewModel.requireActivity() as ViewModelStoreOwner,
            thisSharedViewModel.requireActivity() as SavedStateRegistryOwner
        )
}
