/*
 * Builds a new PlaceDetailViewModel whose three constructor arguments are each resolved separately
 * from the scope, using the type expected at each position.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewModel

internal object PlaceDetailViewModelFactory : Function2<Scope, ParametersHolder, PlaceDetailViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PlaceDetailViewModel {
        return PlaceDetailViewModel(scope.get(), scope.get(), scope.get())
    }
}
