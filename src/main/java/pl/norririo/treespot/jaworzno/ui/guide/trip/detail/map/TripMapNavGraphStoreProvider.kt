package pl.norririo.treespot.jaworzno.ui.guide.trip.detail.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.findNavController

/**
 * Supplies the ViewModelStore for ViewModels scoped to a NavBackStackEntry from a NavGraph
 */
public class TripMapNavGraphStoreProvider(private val fragment: Fragment, private val navGraphId: Int
) : () -> ViewModelStore {

    /**
     * Returns a ViewModelStore owned by the NavBackStackEntry associated with
     * the navigation graph.
     */
    override fun invoke(): ViewModelStore {
        // Throws IllegalArgumentException when navGraphId is not on the back stack, so resolve
        // this only while that graph is shown.
        return fragment.findNavController().getViewModelStoreOwner(navGraphId).viewModelStore
    }
}
