/*
 * Screen state for the survey list. The defaults, with no flag set and an empty list, mean that no
 * load has started yet.
 */
package pl.norririo.treespot.guideModel.survey

import pl.norririo.library.mvvm.architecture.error.RequestFailure

data class SurveyListViewState(
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isFailure: Boolean = false,
    val requestFailure: RequestFailure? = null,
    val surveyList: List<SimpleSurvey> = listOf()
)
