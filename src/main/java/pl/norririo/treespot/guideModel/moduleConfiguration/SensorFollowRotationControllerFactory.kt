/*
 * Creates a SensorFollowRotationController from two process-level values rather than from the
 * scope: the permissions helper in CoroutinePermissions.instance and the fast location request in
 * LocationRequests.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.mapButtonsLibrary.userLocation.SensorFollowRotationController
import pl.norririo.treespot.commonModel.LocationRequests

internal object SensorFollowRotationControllerFactory : Function2<Scope, ParametersHolder, SensorFollowRotationController> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SensorFollowRotationController {
        // Neither argument goes through Koin, so replacing those types in a module has no effect
        // on what this controller receives.
        return SensorFollowRotationController(CoroutinePermissions.instance, LocationRequests.fastLocationRequest)
    }
}
