/*
 * Turns the latest loading, content or error result for offline panoramas into click handlers for
 * the synchronize and delete buttons. Each non-null result rebuilds or clears the two nullable
 * handler fields. The public click methods then invoke whichever handler is current, so clicks
 * before any content, while loading or after an error do nothing.
 */
package pl.norririo.treespot.featureSettings.viewModels

import pl.norririo.framework.core.taskSystem.TaskServiceObserver
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.settings.model.OfflineDataType
import pl.norririo.framework.core_treespot_framework.settings.offlineData.OfflineDataProvider
import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineDataResult
import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineDataViewModel
import pl.norririo.framework.core_treespot_framework.tasks.ServiceTaskProvider
import pl.norririo.library.file_manager_library.FileProvider
import pl.norririo.library.mvvm.architecture.lce.Lce

class OfflinePanoramasViewModel(
    offlineDataProvider: OfflineDataProvider,
    synchronizationPreferences: SynchronizationPreferences,
    serviceTaskProvider: ServiceTaskProvider,
    taskServiceObserver: TaskServiceObserver


) : OfflineDataViewModel(
    OfflineDataType.PANORAMAS,
    offlineDataProvider,
    synchronizationPreferences,
    serviceTaskProvider,
    taskServiceObserver
) {


    private var onPanoramasSynchronizeClicked: (() -> Unit)? = null
    private var onPanoramasDeleteClicked: ((FileProvider) -> Unit)? = null


    override fun mapResultToClickLambda(
        result: Lce<OfflineDataResult>?
    ) {
        // A null result is skipped, leaving the handlers from the previous result in place.
        result?.let { prepareOfflinePanoramasClick(it) }
    }


    private fun prepareOfflinePanoramasClick(value: Lce<OfflineDataResult>) {
        when (value) {
            is Lce.Loading -> {
                onPanoramasSynchronizeClicked = null
                onPanoramasDeleteClicked = null
            }
            is Lce.Content -> {
                // The lambda captures this Content result, so each click toggles based on the
                // state seen at capture: Synchronized turns panorama synchronization off and
                // NotSynchronized starts it. This holds until a newer result rebuilds the handler.
                onPanoramasSynchronizeClicked = {
                    when (value.content) {
                        is OfflineDataResult.Synchronized -> turnOffSynchronization(OfflineDataType.PANORAMAS)
                        is OfflineDataResult.NotSynchronized -> synchronizeDataType(OfflineDataType.PANORAMAS)
                    }
                }

                onPanoramasDeleteClicked = {
                    clearMultimedia(it, OfflineDataType.PANORAMAS)
                }


            }
            is Lce.Error -> {
                // An error clears both handlers, as loading does, so neither button acts until new
                // content arrives.
                onPanoramasSynchronizeClicked = null
                onPanoramasDeleteClicked = null
            }
        }
    }

    fun onSynchronizationPanoramasClicked() {
        onPanoramasSynchronizeClicked?.invoke()
    }

    /**
     * Deletion goes through clearMultimedia with the PANORAMAS type, using whichever FileProvider
     * the caller passes.
     */
    fun onDeletePanoramasClicked(provider: FileProvider) {
        onPanoramasDeleteClicked?.invoke(provider)
    }

}
