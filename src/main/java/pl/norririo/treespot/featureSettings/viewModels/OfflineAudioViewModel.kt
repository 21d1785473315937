/*
 * Turns the latest loading, content or error result for audio guide multimedia into click handlers
 * for the synchronize and delete buttons. Each non-null result rebuilds or clears the two nullable
 * handler fields. The public click methods then invoke whichever handler is current, so a click
 * while loading, after an error, or before any result does nothing.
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

class OfflineAudioViewModel(
    offlineDataProvider: OfflineDataProvider,
    synchronizationPreferences: SynchronizationPreferences,
    serviceTaskProvider: ServiceTaskProvider,
    taskServiceObserver: TaskServiceObserver
) : OfflineDataViewModel(
    OfflineDataType.AUDIO_GUIDE_MULTIMEDIA,
    offlineDataProvider,
    synchronizationPreferences,
    serviceTaskProvider,
    taskServiceObserver
) {

    private var onAudioSynchronizeClicked: (() -> Unit)? = null
    private var onAudioDeleteClicked: ((FileProvider) -> Unit)? = null

    /**
     * A null result is skipped, so the handlers built from the previous result stay active.
     */
    override fun mapResultToClickLambda(result: Lce<OfflineDataResult>?) {
        result?.let { prepareOfflineAudioClick(it) }
    }

    private fun prepareOfflineAudioClick(value: Lce<OfflineDataResult>) {
        when (value) {
            is Lce.Loading -> {
                onAudioSynchronizeClicked = null
                onAudioDeleteClicked = null
            }
            is Lce.Content -> {
                // The lambda captures this Content result, so a click acts on the state seen when
                // the handler was built: Synchronized turns synchronization off and
                // NotSynchronized starts it. This holds until a later result replaces the handler.
                onAudioSynchronizeClicked = {
                    when (value.content) {
                        is OfflineDataResult.Synchronized -> turnOffSynchronization(OfflineDataType.AUDIO_GUIDE_MULTIMEDIA)
                        is OfflineDataResult.NotSynchronized -> synchronizeDataType(OfflineDataType.AUDIO_GUIDE_MULTIMEDIA)
                    }
                }

                onAudioDeleteClicked = {
                    clearMultimedia(it, OfflineDataType.AUDIO_GUIDE_MULTIMEDIA)
                }


            }
            is Lce.Error -> {
                onAudioSynchronizeClicked = null
                onAudioDeleteClicked = null
            }
        }
    }

    /**
     * The ?. makes the click a no-op while no Content result has set the handler.
     */
    fun onSynchronizationAudioClicked() {
        onAudioSynchronizeClicked?.invoke()
    }

    fun onDeleteAudioClicked(provider: FileProvider) {
        onAudioDeleteClicked?.invoke(provider)
    }

}
