/*
 * Each result rewrites the last state so that exactly one of isLoading, isSuccess and isFailure is
 * true, and it keeps the other fields.
 */
package pl.norririo.treespot.guideModel.survey

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.result.ViewResult

sealed class SurveyListViewResult : ViewResult<SurveyListViewState> {

    /**
     * Keeps the previous surveyList, so the old surveys stay in the state while a reload runs.
     */
    object Loading : SurveyListViewResult() {
        override fun toViewState(lastState: SurveyListViewState): SurveyListViewState =
            lastState.copy(isLoading = true, isSuccess = false, isFailure = false)
    }

    class LoadSurveyList(private val surveyList: List<SimpleSurvey>) : SurveyListViewResult() {
        override fun toViewState(lastState: SurveyListViewState): SurveyListViewState =
            lastState.copy(isLoading = false, isSuccess = true, isFailure = false, surveyList = surveyList)
    }

    /**
     * Leaves surveyList unchanged, so a failed reload still carries the last loaded surveys.
     */
    class Failure(private val requestFailure: RequestFailure) : SurveyListViewResult() {
        override fun toViewState(lastState: SurveyListViewState): SurveyListViewState =
            lastState.copy(isLoading = false, isSuccess = false, isFailure = true, requestFailure = requestFailure)
    }

}
