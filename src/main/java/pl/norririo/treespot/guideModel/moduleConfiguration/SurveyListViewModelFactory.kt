/*
 * Creates a new SurveyListViewModel for Koin, pulling its single constructor dependency from the
 * scope by type; a missing definition makes resolution fail.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.treespot.guideModel.survey.SurveyListViewModel

internal object SurveyListViewModelFactory : Function2<Scope, ParametersHolder, SurveyListViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SurveyListViewModel {
        return SurveyListViewModel(scope.get())
    }
}
