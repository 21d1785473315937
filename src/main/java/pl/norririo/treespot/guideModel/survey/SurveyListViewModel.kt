/*
 * Loads the survey list and exposes it as SurveyListViewState. loadSurveyList posts
 * SurveyListViewResult values to a private LiveData, and each one is combined with the previous
 * state to give the next value of viewStateLiveData. Callers observe viewStateLiveData and call
 * loadSurveyList to start a load or to repeat it.
 */
package pl.norririo.treespot.guideModel.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

class SurveyListViewModel(
    private val surveyRepository: SurveyRepository
) : BaseCoroutineViewModel() {

    private val block = LanguageFunctionBlock(this, FunctionBlockScopeLogger())
    private val mutableViewStateLiveData = MediatorLiveData<SurveyListViewState>()
    val viewStateLiveData: LiveData<SurveyListViewState> = mutableViewStateLiveData
    private val mutableResultData = MutableLiveData<SurveyListViewResult>()

    init {
        mutableViewStateLiveData.scanMap(
            SurveyListViewState(),
            mutableResultData,
            ::mapResultToViewState
        )
    }

    private fun mapResultToViewState(
        lastState: SurveyListViewState,
        result: SurveyListViewResult
    ): SurveyListViewState =
        result.toViewState(lastState)

    /**
     * Each call starts a new coroutine, and earlier loads are not cancelled, so results from
     * overlapping calls may arrive in any order.
     */
    fun loadSurveyList() {
        launch {
            mutableResultData.postValue(SurveyListViewResult.Loading)
            // Any Throwable thrown by the repository becomes a Failure result and does not escape
            // the coroutine.
            val result = try {
                SurveyListViewResult.LoadSurveyList(surveyRepository.getSurveyList())
            } catch (e: Throwable) {
                SurveyListViewResult.Failure(RequestFailure(e))
            }
            mutableResultData.postValue(result)
        }
    }

}
