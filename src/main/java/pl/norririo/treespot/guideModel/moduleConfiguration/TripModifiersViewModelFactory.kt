/*
 * Creates a new TripModifiersViewModel, resolving both constructor arguments from the scope
 * independently, each by the type its position expects in the constructor.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.treespot.guideModel.trip.modifier.TripModifiersViewModel

internal object TripModifiersViewModelFactory : Function2<Scope, ParametersHolder, TripModifiersViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): TripModifiersViewModel {
        return TripModifiersViewModel(scope.get(), scope.get())
    }
}
