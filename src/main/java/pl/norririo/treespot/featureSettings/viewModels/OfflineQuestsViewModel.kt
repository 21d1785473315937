/*
 * Maps each offline quest-multimedia state into the click actions for synchronizing or deleting
 * that data, reusing OfflineDataViewModel with the QUEST_MULTIMEDIA type. mapResultToClickLambda
 * feeds prepareOfflineQuestsClick, which clears both actions on Loading or Error. On Content it
 * installs a toggle that turns synchronization off when the result is Synchronized and starts it
 * when the result is NotSynchronized. Deletion passes the caller's FileProvider to the inherited
 * clearMultimedia. The public click methods do nothing until a Content state has set the matching
 * action.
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

class OfflineQuestsViewModel(
    offlineDataProvider: OfflineDataProvider,
    synchronizationPreferences: SynchronizationPreferences,
    serviceTaskProvider: ServiceTaskProvider,
    taskServiceObserver: TaskServiceObserver,
) : OfflineDataViewModel(
    type = OfflineDataType.QUEST_MULTIMEDIA,
    offlineDataProvider = offlineDataProvider,
    synchronizationPreferences = synchronizationPreferences,
    serviceTaskProvider = serviceTaskProvider,
    taskServiceObserver = taskServiceObserver,
) {
    /**
     * Null until a Content state arrives and again after Loading or Error; while null, the click
     * methods do nothing.
     */
    private var onQuestsSynchronizeClicked: (() -> Unit)? = null
    private var onQuestsDeleteClicked: ((FileProvider) -> Unit)? = null

    override fun mapResultToClickLambda(result: Lce<OfflineDataResult>?) {
        // A null result leaves the current actions in place.
        result ?: return
        prepareOfflineQuestsClick(result)
    }

    private fun prepareOfflineQuestsClick(value: Lce<OfflineDataResult>) {
        when (value) {
            is Lce.Loading -> {
                onQuestsSynchronizeClicked = null
                onQuestsDeleteClicked = null
            }

            is Lce.Content<OfflineDataResult> -> {
                // Captures this Content value, so a click uses the state from when the lambda was
                // built; the next state rebuilds the lambda.
                onQuestsSynchronizeClicked = {
                    when (value.content) {
                        is OfflineDataResult.Synchronized -> {
                            turnOffSynchronization(OfflineDataType.QUEST_MULTIMEDIA)
                        }

                        is OfflineDataResult.NotSynchronized -> {
                            synchronizeDataType(OfflineDataType.QUEST_MULTIMEDIA)
                        }
                    }
                }


                // The FileProvider is given at click time, so the caller supplies it and this
                // class holds none.
                onQuestsDeleteClicked = { fileProvider: FileProvider ->
                    clearMultimedia(
                        fileProvider = fileProvider,
                        type = OfflineDataType.QUEST_MULTIMEDIA,
                    )
                }
            }

            is Lce.Error -> {
                onQuestsSynchronizeClicked = null
                onQuestsDeleteClicked = null
            }
        }.run { }
    }

    fun onSynchronizationQuestsClicked() {
        onQuestsSynchronizeClicked?.invoke()
    }

    fun onDeleteQuestsClicked(provider: FileProvider) {
        onQuestsDeleteClicked?.invoke(provider)
    }


}
