/*
 * Returns a new TripMapViewModel on each call; it takes no dependencies, so nothing is resolved
 * from the scope.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.treespot.guideModel.trip.detail.map.TripMapViewModel

internal object TripMapViewModelFactory : Function2<Scope, ParametersHolder, TripMapViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): TripMapViewModel {
        return TripMapViewModel()
    }
}
