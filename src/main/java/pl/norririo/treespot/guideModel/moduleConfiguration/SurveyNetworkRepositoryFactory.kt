/*
 * Builds a new SurveyNetworkRepository, resolving its one constructor argument from the scope by
 * type, so that dependency must be registered before this runs.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.treespot.guideModel.survey.SurveyNetworkRepository

internal object SurveyNetworkRepositoryFactory : Function2<Scope, ParametersHolder, SurveyNetworkRepository> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SurveyNetworkRepository {
        return SurveyNetworkRepository(scope.get())
    }

}
