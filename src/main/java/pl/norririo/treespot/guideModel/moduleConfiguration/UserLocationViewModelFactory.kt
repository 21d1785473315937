/*
 * Builds a UserLocationViewModel with the same CoroutinePermissions.instance and
 * LocationRequests.fastLocationRequest that SensorFollowRotationControllerFactory uses; only the
 * middle argument is resolved from the scope by type.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.treespot.commonModel.LocationRequests

internal object UserLocationViewModelFactory : Function2<Scope, ParametersHolder, UserLocationViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserLocationViewModel {
        return UserLocationViewModel(CoroutinePermissions.instance, scope.get(), LocationRequests.fastLocationRequest)
    }
}
