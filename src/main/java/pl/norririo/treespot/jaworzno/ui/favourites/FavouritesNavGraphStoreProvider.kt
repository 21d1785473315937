/*
 * Returns the view model store of the navigation graph with the given id, so view models made
 * through it are shared by that graph's destinations.
 */
package pl.norririo.treespot.jaworzno.ui.favourites

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Lambda

class FavouritesNavGraphStoreProvider(
    private val fragment: Fragment,
    private val navGraphId: Int
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The fragment must have a NavController, and the graph must be on its back stack, or this
        // call throws.
        return fragment.findNavController().getViewModelStoreOwner(navGraphId).viewModelStore
    }
}
