/*
 * Resolves the shared MapRouteViewModel through Koin's getSharedViewModel on each invoke, passing
 * on the qualifier, owner provider and parameters it was constructed with. The owner provider can
 * be the activity-scoped closure defined beside it.
 */
package pl.norririo.treespot.componentMap.cumulative.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import pl.norririo.treespot.componentMap.cumulative.routeDetail.MapRouteViewModel

class MapRouteDetailFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The owner is passed on as a function rather than a value, so the store that holds the
        // view model is decided only during this resolution.
        return fragment.getSharedViewModel<MapRouteViewModel>(
            qualifier,
            owner,
            parameters,
        )
    }
}
