/*
 * Creates a new TripContentViewModel from CoroutinePermissions.instance alone; nothing is taken
 * from the scope, so Koin definitions of that permissions type are never used here.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.treespot.guideModel.trip.detail.content.TripContentViewModel

internal object TripContentViewModelFactory : Function2<Scope, ParametersHolder, TripContentViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): TripContentViewModel {
        return TripContentViewModel(CoroutinePermissions.instance)
    }
}
