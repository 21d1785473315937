/*
 * Wraps a Koin shared-view-model lookup in a function object, so each call returns the
 * MapNavigationViewModel resolved for the owner that the owner lambda supplies.
 */
package pl.norririo.treespot.componentMap.navigation

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MapNavigationFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> MapNavigationViewModel {
    /**
     * Every call repeats the lookup with the same stored qualifier, owner and parameters.
     */
    override fun invoke() =
        fragment.getSharedViewModel<MapNavigationViewModel>(qualifier, owner, parameters)
}
