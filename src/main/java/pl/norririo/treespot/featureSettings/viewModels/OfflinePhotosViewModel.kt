/*
 * Turns each offline-photo state passed to mapResultToClickLambda into the click actions the
 * settings screen runs, using the shared OfflineDataViewModel logic with the PHOTOS type. Loading
 * and Error clear both actions, so clicks then do nothing. Content installs a toggle that stops or
 * starts photo synchronization depending on the current result, plus a delete action. Deleting
 * wipes Glide's disk cache on the IO dispatcher and its memory cache on Main, then turns
 * synchronization off. The public click methods only invoke whatever lambda the latest state set.
 */
package pl.norririo.treespot.featureSettings.viewModels

import android.content.Context
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.taskSystem.TaskServiceObserver
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.settings.model.OfflineDataType
import pl.norririo.framework.core_treespot_framework.settings.offlineData.OfflineDataProvider
import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineDataResult
import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineDataViewModel
import pl.norririo.framework.core_treespot_framework.tasks.ServiceTaskProvider
import pl.norririo.library.mvvm.architecture.lce.Lce

class OfflinePhotosViewModel(
    offlineDataProvider: OfflineDataProvider,
    synchronizationPreferences: SynchronizationPreferences,
    serviceTaskProvider: ServiceTaskProvider,
    taskServiceObserver: TaskServiceObserver,
) : OfflineDataViewModel(
    type = OfflineDataType.PHOTOS,
    offlineDataProvider = offlineDataProvider,
    synchronizationPreferences = synchronizationPreferences,
    serviceTaskProvider = serviceTaskProvider,
    taskServiceObserver = taskServiceObserver,
) {
    /**
     * Null whenever no Content state is current; only prepareOfflinePhotoClick sets or clears
     * these two actions.
     */
    private var onPhotosSynchronizeClicked: (() -> Unit)? = null
    private var onPhotosDeleteClicked: ((Context) -> Unit)? = null

    /**
     * A null result returns early and keeps the actions that are already installed.
     */
    override fun mapResultToClickLambda(result: Lce<OfflineDataResult>?) {
        result ?: return
        prepareOfflinePhotoClick(result)
    }

    private fun prepareOfflinePhotoClick(value: Lce<OfflineDataResult>) {
        when (value) {
            is Lce.Loading -> {
                onPhotosSynchronizeClicked = null
                onPhotosDeleteClicked = null
            }

            is Lce.Content<OfflineDataResult> -> {
                // The lambda captures this Content value, so a click acts on the state seen when
                // the lambda was built; the next state replaces it.
                onPhotosSynchronizeClicked = {
                    when (value.content) {
                        is OfflineDataResult.Synchronized -> {
                            turnOffSynchronization(OfflineDataType.PHOTOS)
                        }

                        is OfflineDataResult.NotSynchronized -> {
                            synchronizeDataType(OfflineDataType.PHOTOS)
                        }
                    }
                }


                onPhotosDeleteClicked = { context: Context -> clearOfflinePhotos(context) }
            }

            is Lce.Error -> {
                onPhotosSynchronizeClicked = null
                onPhotosDeleteClicked = null
            }
        }.run { }
    }

    private fun clearOfflinePhotos(context: Context) {
        launch(DispatcherProvider.IO) {
            // Clearing the disk cache does file work, so it runs on the IO dispatcher.
            Glide.get(context).clearDiskCache()
            // The memory cache is cleared on the main thread, and only after the disk clear in
            // this coroutine has finished.
            withContext(DispatcherProvider.Main) { Glide.get(context).clearMemory() }
            // Runs after both caches are cleared, so synchronization is switched off once the
            // stored photos are gone.
            turnOffSynchronization(OfflineDataType.PHOTOS)
        }
    }

    fun onSynchronizePhotosClicked() {
        onPhotosSynchronizeClicked?.invoke()
    }

    fun onDeletePhotosClicked(context: Context) {
        onPhotosDeleteClicked?.invoke(context)
    }

}
