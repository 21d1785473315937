/*
 * Constructs a new MapModifiersViewModel for Koin, taking its only dependency from the scope by
 * type; resolution fails if nothing matching is defined.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.treespot.guideModel.map.MapModifiersViewModel

internal object MapModifiersViewModelFactory : Function2<Scope, ParametersHolder, MapModifiersViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MapModifiersViewModel {
        return MapModifiersViewModel(scope.get())
    }
}
