/*
 * Keeps the database card's state in LiveData and sends a sync request as a one-shot effect. start
 * watches the running service tasks: while any database task runs the state is SERVICE, and when
 * none runs it asks the server through checkUpdateTime. That check shows CHECKING, then puts up
 * the result or an error. onUpdateDatabaseClicked only posts the tasks, and the running-task flow
 * then drives the state.
 */
package pl.norririo.framework.core_treespot_framework.settings.viewModel.database

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import pl.norririo.framework.core.taskSystem.TaskServiceObserver
import pl.norririo.framework.core_database.databaseManager.DatabaseUpdateTime
import pl.norririo.framework.core_treespot_framework.R
import pl.norririo.framework.core_treespot_framework.tasks.ServiceTaskProvider
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel

/**
 * The database card of the settings: whether the database in use is the server's newest, the update on request,
 * and the download while the background service runs the database tasks (checked again when they end).
 */
class SettingsDatabaseViewModel(
    private val taskServiceObserver: TaskServiceObserver,
    private val databaseUpdateTime: DatabaseUpdateTime,
    private val serviceTaskProvider: ServiceTaskProvider,
    private val context: Context,
) : BaseCoroutineViewModel() {

    private val mutableViewStateData = MutableLiveData<SettingsViewState>()
    val viewStateData: LiveData<SettingsViewState> = mutableViewStateData

    /**
     * postEvent wraps each effect in a LifecycledObject.
     */
    private val mutableViewEffectData = MutableLiveData<LifecycledObject<SettingsDatabaseViewEffect>>()
    val viewEffectData: LiveData<LifecycledObject<SettingsDatabaseViewEffect>> = mutableViewEffectData

    fun start() = executeOnce(START_KEY) {
        launch {
            // Only the tasks matter here, not their order numbers.
            val tasks = serviceTaskProvider.getDatabaseTasks().map { it.first }
            // distinctUntilChanged acts only when the answer changes. If {A} becomes {A, B} and
            // only A is a database task, the state neither resets nor is checked again.
            taskServiceObserver.running
                .map { running -> tasks.any { it in running } }
                .distinctUntilChanged()
                .collect { downloading ->
                    if (downloading) mutableViewStateData.value = SettingsViewState(LoadingType.SERVICE)
                    else checkUpdateTime()
                }
        }
    }

    /**
     * Shows progress at once, before the server answers.
     */
    fun checkUpdateTime() {
        mutableViewStateData.value = SettingsViewState(LoadingType.CHECKING)
        launch {
            val checked = try {
                // Any exception, such as a network failure, becomes an error state with a message
                // instead of a crash.
                SettingsViewState(isDatabaseUpToDate = databaseUpdateTime.isDatabaseUpToDate())
            } catch (e: Exception) {
                SettingsViewState(showError = true, errorMessage = context.getString(R.string.database_check_failed))
            }
            // A download that began meanwhile stays shown; its end checks again
            if (mutableViewStateData.value?.loadingType == LoadingType.CHECKING) mutableViewStateData.value = checked
        }
    }

    /**
     * Only posts the request; the state follows once the service reports the tasks as running.
     */
    fun onUpdateDatabaseClicked() {
        mutableViewEffectData.postEvent(SettingsDatabaseViewEffect.Synchronize(serviceTaskProvider.getDatabaseTasks()))
    }

    private companion object {
        const val START_KEY = "start"
    }
}
