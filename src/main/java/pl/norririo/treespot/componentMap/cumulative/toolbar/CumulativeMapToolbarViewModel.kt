/*
 * Holds the toolbar state for the cumulative map screen and exposes it as two streams. Showing or
 * hiding the toolbar is sent as one-shot events on effectData, while isToolbarVisible remembers
 * the last request. Legend button changes are written to mutableResultData. The init block
 * connects those results to stateData through scanMap, starting from a default state, with
 * mapResultToState combining the previous state and each new result.
 */
package pl.norririo.treespot.componentMap.cumulative.toolbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.componentMap.cumulative.toolbar.viewData.CumulativeMapToolbarViewEffect
import pl.norririo.treespot.componentMap.cumulative.toolbar.viewData.CumulativeMapToolbarViewResult
import pl.norririo.treespot.componentMap.cumulative.toolbar.viewData.CumulativeMapToolbarViewState

class CumulativeMapToolbarViewModel : BaseCoroutineViewModel() {

    /**
     * Starts true and is changed only by showToolbar and hideToolbar; toggle reads it to choose
     * the opposite call.
     */
    var isToolbarVisible: Boolean = true
        private set

    private val mutableEffectData = MutableLiveData<LifecycledObject<CumulativeMapToolbarViewEffect>>()
    val effectData: LiveData<LifecycledObject<CumulativeMapToolbarViewEffect>> = mutableEffectData

    private val mutableStateData = MediatorLiveData<CumulativeMapToolbarViewState>()
    val stateData: LiveData<CumulativeMapToolbarViewState> = mutableStateData

    private val mutableResultData = MutableLiveData<CumulativeMapToolbarViewResult>()

    init {
        mutableStateData.scanMap(
            CumulativeMapToolbarViewState(),
            mutableResultData,
            ::mapResultToState
        )
    }

    /**
     * Each result computes its own state, so ShowLegendButton turns a state with
     * showLegendButton=false into a copy with true.
     */
    private fun mapResultToState(lastState: CumulativeMapToolbarViewState, result: CumulativeMapToolbarViewResult): CumulativeMapToolbarViewState {
        return result.toViewState(lastState)
    }

    fun showToolbar(){
        mutableEffectData.postEvent(CumulativeMapToolbarViewEffect.ShowToolbar)
        isToolbarVisible = true
    }

    fun hideToolbar(){
        mutableEffectData.postEvent(CumulativeMapToolbarViewEffect.HideToolbar)
        isToolbarVisible = false
    }

    /**
     * Starting from the initial true, the first toggle hides the toolbar and the second shows it
     * again.
     */
    fun toggle(){
        if (isToolbarVisible) hideToolbar()
        else showToolbar()
    }

    fun showSurfaceLegendButton(){
        // Assigns value directly rather than posting, so as a LiveData setValue this must run on
        // the main thread.
        mutableResultData.value = CumulativeMapToolbarViewResult.ShowLegendButton
    }

    fun hideSurfaceLegendButton(){
        mutableResultData.value = CumulativeMapToolbarViewResult.HideLegendButton
    }
}
