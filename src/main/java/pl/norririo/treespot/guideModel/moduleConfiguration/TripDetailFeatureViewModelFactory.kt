/*
 * Builds a new TripDetailFeatureViewModel; the first and third arguments are resolved from the
 * scope by type, while the middle one is always CoroutinePermissions.instance rather than a Koin
 * lookup.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.treespot.guideModel.trip.detail.TripDetailFeatureViewModel

internal object TripDetailFeatureViewModelFactory : Function2<Scope, ParametersHolder, TripDetailFeatureViewModel> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): TripDetailFeatureViewModel {
        return TripDetailFeatureViewModel(scope.get(), CoroutinePermissions.instance, scope.get())
    }
}
