package pl.norririo.treespot.jaworzno.push.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import pl.norririo.framework.core.taskSystem.TaskServiceObserver
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.type.GuideTypeRepository

/** A push's item that the guide database didn't have: after the data sync it is there to open, or it has failed. */
class OpenPushViewModel(
    private val taskServiceObserver: TaskServiceObserver,
    private val guideTypeRepository: GuideTypeRepository,
) : ViewModel() {

    sealed class State {
        data class Open(val item: TreespotCode.Item, val type: CategoryType) : State()
        object Failed : State()
    }

    private val stateData = MutableLiveData<State>()
    val state: LiveData<State> = stateData
    private var opening: Job? = null

    fun open(code: TreespotCode) {
        // One attempt per view model: once a state is set or a job started, later calls are
        // ignored.
        if (stateData.value != null || opening != null) return
        // Launched in viewModelScope, so the wait ends when the view model is cleared.
        opening = viewModelScope.launch {
            // The background service's tasks (the database sync) have all ended
            taskServiceObserver.running.first { it.isEmpty() }
            // A code that isn't an item gives a null type and ends as Failed; so does an item the
            // repository has no type for.
            val type = (code as? TreespotCode.Item)?.let { guideTypeRepository.getType(it.itemId) }
            stateData.value = if (type != null) State.Open(code as TreespotCode.Item, type) else State.Failed
        }
    }
}
