/*
 * Supplies the ViewModelStore scoped to a navigation graph, so view models created with it are
 * shared across that graph.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.findNavController

class NavGraphStoreProvider(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> ViewModelStore {
    /**
     * Resolved at call time; the fragment needs a NavController and navGraphId must be on the back
     * stack.
     */
    override fun invoke() =
        fragment.findNavController().getViewModelStoreOwner(navGraphId).viewModelStore
}
