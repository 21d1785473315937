/*
 * Creates a new PlaceModifiersViewModel for Koin, resolving its single dependency from the
 * supplied scope by the type the constructor expects, so that definition must exist.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.treespot.guideModel.place.modifier.PlaceModifiersViewModel

internal object PlaceModifiersViewModelFactory : Function2<Scope, ParametersHolder, PlaceModifiersViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): PlaceModifiersViewModel {
        return PlaceModifiersViewModel(scope.get())
    }
}
