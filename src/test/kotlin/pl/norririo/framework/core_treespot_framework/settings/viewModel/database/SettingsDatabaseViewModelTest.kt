/*
 * Drives SettingsDatabaseViewModel with the real BackgroundTaskEmitter, a stubbed update check and
 * a provider offering one UPDATE_DATABASE task. The check waits on checked and then reports
 * upToDate, so a test can hold the check open. runUpdate keeps a running task open until its
 * download deferred completes. Together they show the state moving between checking, service
 * loading and the up-to-date flag, and the update click asking for a synchronize effect.
 */
package pl.norririo.framework.core_treespot_framework.settings.viewModel.database

import android.os.Looper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core.taskSystem.TaskEmitter
import pl.norririo.framework.core_database.databaseManager.DatabaseUpdateTime
import pl.norririo.framework.core_treespot_framework.settings.model.OfflineDataType
import pl.norririo.framework.core_treespot_framework.tasks.ServiceTaskProvider
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class SettingsDatabaseViewModelTest {

    private val update = ServiceTask("UPDATE_DATABASE")
    private var upToDate = true
    /**
     * Completed from the start, so the check answers at once. A test swaps in an open one to hold
     * the check.
     */
    private var checked = CompletableDeferred(Unit)

    private val viewModel = SettingsDatabaseViewModel(
        TaskEmitter.BackgroundTaskEmitter,
        object : DatabaseUpdateTime {
            // Reads upToDate only after checked completes, so changes made before a check are
            // seen.
            override suspend fun isDatabaseUpToDate() = checked.await().let { upToDate }
        },
        object : ServiceTaskProvider {
            override fun getDatabaseTasks() = listOf(update to 1)
            override fun getOfflineDataTasks(type: OfflineDataType) = emptyList<Pair<ServiceTask, Int>>()
        },
        RuntimeEnvironment.getApplication()
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Launched on the main dispatcher, so the task starts when the main looper idles. It stays in
     * running until download completes.
     */
    private fun runUpdate(download: CompletableDeferred<Unit>) = CoroutineScope(Dispatchers.Main).launch {
        TaskEmitter.BackgroundTaskEmitter.run(object : BackgroundTask {
            override val serviceTask = update
            override suspend fun run(reportProgress: (Int) -> Unit) = download.await()
        })
    }

    @Test
    fun showsWhetherAnUpdateIsAvailableAndAsksTheServiceForIt() {
        viewModel.start()
        idle()
        assertEquals(SettingsViewState(isDatabaseUpToDate = true), viewModel.viewStateData.value)

        upToDate = false
        viewModel.checkUpdateTime()
        // There is no idle before this assert, so checkUpdateTime must set the state before it
        // returns when checked is already complete.
        assertEquals(SettingsViewState(isDatabaseUpToDate = false), viewModel.viewStateData.value)

        viewModel.onUpdateDatabaseClicked()
        // The click does not run the tasks itself. It emits a Synchronize effect carrying the
        // provider's database tasks.
        val effect = viewModel.viewEffectData.value?.getContentIfNotHandled() as SettingsDatabaseViewEffect.Synchronize
        assertEquals(listOf(update to 1), effect.tasks)
    }

    @Test
    fun downloadsWhileTheServiceRunsTheUpdateThenChecksAgain() {
        viewModel.start()
        val download = CompletableDeferred<Unit>()
        runUpdate(download)
        idle()
        // While the update task is running, the state shows service loading.
        assertEquals(SettingsViewState(LoadingType.SERVICE), viewModel.viewStateData.value)

        download.complete(Unit)
        idle()
        // Once the task has ended, the check runs again and the up-to-date state returns.
        assertEquals(SettingsViewState(isDatabaseUpToDate = true), viewModel.viewStateData.value)
    }

    @Test
    fun aCheckEndingAfterTheDownloadStartedLeavesTheDownloadShown() {
        checked = CompletableDeferred()
        viewModel.start()
        idle()
        // checked is still open, so the state stays at checking.
        assertEquals(SettingsViewState(LoadingType.CHECKING), viewModel.viewStateData.value)
        val download = CompletableDeferred<Unit>()
        runUpdate(download)
        idle()
        checked.complete(Unit)
        idle()
        // The check ending during the download doesn't replace the service loading state.
        assertEquals(SettingsViewState(LoadingType.SERVICE), viewModel.viewStateData.value)
        // Completing the download lets the launched task end before the test does.
        download.complete(Unit)
        idle()
    }
}
