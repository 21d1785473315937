package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.findNavController

class TripDetailFeatureFragmentSpecialInlinedNavGraphViewModelDefaultClosure(
    private val thisNavGraphViewModel: Fragment,
    private val navGraphId: Int
) : () -> ViewModelStore {
    override fun invoke() =
        thisNavGraphViewModel.findNavController().getViewModelStoreOwner(navGraphId).viewModelStore
}
