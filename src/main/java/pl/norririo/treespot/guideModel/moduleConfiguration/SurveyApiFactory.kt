/*
 * Produces a SurveyApi by taking the Retrofit instance registered in the scope and letting
 * Retrofit generate an implementation of that interface.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.treespot.guideModel.survey.SurveyApi

import retrofit2.Retrofit

internal object SurveyApiFactory : Function2<Scope, ParametersHolder, SurveyApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): SurveyApi {
        return scope.get<Retrofit>().create(SurveyApi::class.java)
    }

}
