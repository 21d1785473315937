/*
 * start() turns the service's running tasks into whether this kind's tasks run, and reloads on
 * each change. load() marks the card loading and passes Loading on; while tasks run it stops
 * there. Otherwise it reads the flag and the file counts, then publishes either a fresh state with
 * Content, or the previous state with the error on plus Error. The delete removes the files before
 * turning synchronization off.
 */
package pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData

import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core.taskSystem.TaskServiceObserver
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.settings.model.OfflineDataType
import pl.norririo.framework.core_treespot_framework.settings.offlineData.OfflineDataProvider
import pl.norririo.library.file_manager_library.FileProvider
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.lce.Lce
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.framework.core_treespot_framework.tasks.ServiceTaskProvider

/**
 * The settings card of one kind of offline data: how many of its files are kept and their size, whether the user
 * keeps it synchronized; it loads while the background service runs the kind's tasks. Subclasses turn each
 * result into what their card's buttons do ([mapResultToClickLambda]).
 */
abstract class OfflineDataViewModel(
    private val type: OfflineDataType,
    private val offlineDataProvider: OfflineDataProvider,
    private val synchronizationPreferences: SynchronizationPreferences,
    private val serviceTaskProvider: ServiceTaskProvider,
    private val taskServiceObserver: TaskServiceObserver,
) : BaseCoroutineViewModel() {

    private val mutableViewStateData = MutableLiveData<OfflineModuleViewState>()
    val viewStateData: LiveData<OfflineModuleViewState> = mutableViewStateData

    /**
     * Protected so subclasses can post their own effects, such as MapCreator.
     */
    protected val mutableViewEffectData = MutableLiveData<LifecycledObject<OfflineDataViewEffect>>()
    val viewEffectData: LiveData<LifecycledObject<OfflineDataViewEffect>> = mutableViewEffectData

    var isPanelExpanded: Boolean = false

    /**
     * This is the last value from start()'s flow; while it is true, load() leaves the card loading
     * and reads nothing.
     */
    private var tasksRunning = false

    /**
     * load() calls this with Loading each time, then, unless tasks run, with Content or Error once
     * the files are read.
     */
    abstract fun mapResultToClickLambda(result: Lce<OfflineDataResult>?)

    fun start() = executeOnce(START_KEY) {
        launch {
            val tasks = serviceTaskProvider.getOfflineDataTasks(type).map { it.first }
            // With distinctUntilChanged, load() runs on the first emission and then only when the
            // kind's tasks switch between running and idle, not when other tasks come and go.
            taskServiceObserver.running
                .map { running -> tasks.any { it in running } }
                .distinctUntilChanged()
                .collect { running ->
                    tasksRunning = running
                    load()
                }
        }
    }

    fun synchronizeDataType(type: OfflineDataType) {
        // Without a connection only the error effect is posted: the preference and the tasks stay
        // as they were.
        if (!isInternetAvailable()) {
            mutableViewEffectData.postEvent(OfflineDataViewEffect.NoInternetError)
            return
        }
        // Uses the passed type, while load() reads the card's own type.
        synchronizationPreferences.putSynchronized(type, true)
        mutableViewEffectData.postEvent(OfflineDataViewEffect.Synchronize(serviceTaskProvider.getOfflineDataTasks(type)))
        // This reload can end before the service starts the tasks; start()'s collector then
        // reloads again as they start and as they stop.
        load()
    }

    fun turnOffSynchronization(type: OfflineDataType) {
        synchronizationPreferences.putSynchronized(type, false)
        load()
    }

    /** Deletes the files kept in [fileProvider] and stops synchronizing [type]. */
    fun clearMultimedia(fileProvider: FileProvider, type: OfflineDataType) {
        launch {
            withContext(DispatcherProvider.IO) {
                // Deletes the folder's contents but keeps the folder; listFiles gives null when it
                // can't list it, and then nothing is deleted.
                fileProvider.directory.listFiles()?.forEach { it.deleteRecursively() }
            }
            turnOffSynchronization(type)
        }
    }

    private fun load() {
        val lastState = mutableViewStateData.value ?: OfflineModuleViewState()
        mutableViewStateData.changeValue(lastState.copy(isLoading = true, showError = false))
        mapResultToClickLambda(Lce.Loading())
        if (tasksRunning) return

        launch {
            val isSynchronized = synchronizationPreferences.isSynchronized(type)
            try {
                val files = offlineDataProvider.getOfflineFiles()
                mutableViewStateData.value =
                    OfflineModuleViewState(false, false, isSynchronized, files.cachedFiles, files.totalFiles, files.sizeMB)
                mapResultToClickLambda(
                    Lce.Content(if (isSynchronized) OfflineDataResult.Synchronized else OfflineDataResult.NotSynchronized)
                )
            } catch (e: Exception) {
                // Keeps the previous counts and synchronized flag, only turning loading off and
                // the error on.
                mutableViewStateData.value = lastState.copy(isLoading = false, showError = true)
                mapResultToClickLambda(Lce.Error(e))
            }
        }
    }

    private fun isInternetAvailable(): Boolean {
        val connectivityManager = Core.appContext.getSystemService(ConnectivityManager::class.java)
        // No active network gives null, and so false.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    private companion object {
        const val START_KEY = "start"
    }
}
