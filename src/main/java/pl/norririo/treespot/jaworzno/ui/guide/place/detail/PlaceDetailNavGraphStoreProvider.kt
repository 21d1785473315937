package pl.norririo.treespot.jaworzno.ui.guide.place.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.findNavController

// Supplies the view model store scoped to the given navigation graph.
class PlaceDetailNavGraphStoreProvider(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // getViewModelStoreOwner throws if navGraphId is not on the back stack, so call this only
        // while that graph is shown.
        return fragment.findNavController().getViewModelStoreOwner(navGraphId).viewModelStore
    }
}
