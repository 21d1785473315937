/*
 * Turns the latest loading, content or error result for offline map data into click handlers for
 * the map creator and delete buttons. Each non-null result rebuilds or clears the two nullable
 * handler fields. The public click methods call the current handler and do nothing when it is
 * null.
 */
package pl.norririo.treespot.featureSettings.viewModels

import pl.norririo.framework.core.taskSystem.TaskServiceObserver
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.settings.model.OfflineDataType
import pl.norririo.framework.core_treespot_framework.settings.offlineData.OfflineDataProvider
import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineDataResult
import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineDataViewEffect
import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineDataViewModel
import pl.norririo.framework.core_treespot_framework.tasks.ServiceTaskProvider
import pl.norririo.library.file_manager_library.FileProvider
import pl.norririo.library.mvvm.architecture.lce.Lce
import pl.norririo.library.mvvm.architecture.liveData.postEvent

class OfflineMapViewModel(
    offlineDataProvider: OfflineDataProvider,
    synchronizationPreferences: SynchronizationPreferences,
    serviceTaskProvider: ServiceTaskProvider,
    taskServiceObserver: TaskServiceObserver

) : OfflineDataViewModel(
    OfflineDataType.MAP,
    offlineDataProvider,
    synchronizationPreferences,
    serviceTaskProvider,
    taskServiceObserver
) {

    private var onMapsSynchronizeClicked: (() -> Unit)? = null
    private var onMapsDeleteClicked: ((FileProvider) -> Unit)? = null

    /**
     * A null result is ignored, so the handlers set by the previous result stay active.
     */
    override fun mapResultToClickLambda(result: Lce<OfflineDataResult>?) {
        result?.let { prepareOfflineMapClick(it) }
    }

    private fun prepareOfflineMapClick(value: Lce<OfflineDataResult>) {
        when (value) {
            is Lce.Loading -> {
                // Loading and error both clear the handlers, so button presses in those states are
                // ignored.
                onMapsSynchronizeClicked = null
                onMapsDeleteClicked = null
            }
            is Lce.Content -> {
                // Unlike the audio and panorama handlers, this one does not check whether maps are
                // synchronized. Any Content result makes the click post a MapCreator event to
                // mutableViewEffectData instead of synchronizing directly.
                onMapsSynchronizeClicked = {
                    postEvent(mutableViewEffectData, OfflineDataViewEffect.MapCreator)
                }
                onMapsDeleteClicked = {
                    clearMultimedia(it, OfflineDataType.MAP)
                }
            }
            is Lce.Error -> {
                onMapsSynchronizeClicked = null
                onMapsDeleteClicked = null
            }
        }
    }

    fun onMapCreatorClicked() {
        onMapsSynchronizeClicked?.invoke()
    }

    /**
     * The provider reaches clearMultimedia with the MAP type only after a Content result has set
     * the handler.
     */
    fun onDeleteMapsClicked(provider: FileProvider) {
        onMapsDeleteClicked?.invoke(provider)
    }

}
