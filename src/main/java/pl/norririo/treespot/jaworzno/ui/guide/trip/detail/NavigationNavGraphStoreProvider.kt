/*
 * Looks up, on each call, the ViewModelStore owned by a navigation graph, so view models can be
 * scoped to that graph.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.findNavController

class NavigationNavGraphStoreProvider(
    private val fragment: Fragment,
    private val navGraphId: Int
) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The fragment must be inside a NavHost, and navGraphId must be on the back stack, or this
        // throws.
        return fragment.findNavController().getViewModelStoreOwner(navGraphId).viewModelStore
    }

}
