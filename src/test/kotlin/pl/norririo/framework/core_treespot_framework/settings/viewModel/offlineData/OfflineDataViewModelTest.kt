/*
 * Checks that asking to synchronize offline photos with no active network gives a no-internet
 * effect and leaves the photos type unsynchronized. The view model gets an anonymous provider that
 * reports 1 of 4 files cached at 0.5, real synchronization preferences, a task provider that
 * returns one task per offline type, and the background emitter. The view model is started and the
 * main looper drained before the first state is read, and the network is removed only after that.
 */
package pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData

import android.net.ConnectivityManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core.taskSystem.TaskEmitter
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.settings.model.OfflineDataType
import pl.norririo.framework.core_treespot_framework.settings.offlineData.OfflineDataProvider
import pl.norririo.framework.core_treespot_framework.settings.offlineData.OfflineFiles
import pl.norririo.framework.core_treespot_framework.tasks.ServiceTaskProvider
import pl.norririo.treespot.featureSettings.viewModels.OfflinePhotosViewModel
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class OfflineDataViewModelTest {

    @Test
    fun synchronizingWithoutInternetGivesNoInternetError() {
        val context = RuntimeEnvironment.getApplication()
        // Core's shared context is assigned before the preferences and view model are built, so it
        // points at this test's application.
        Core.appContext = context
        val preferences = SynchronizationPreferences(context)
        val viewModel = OfflinePhotosViewModel(
            object : OfflineDataProvider {
                override suspend fun getOfflineFiles() = OfflineFiles(1, 4, 0.5f)
            },
            preferences,
            object : ServiceTaskProvider {
                override fun getDatabaseTasks() = emptyList<Pair<ServiceTask, Int>>()
                override fun getOfflineDataTasks(type: OfflineDataType) = listOf(ServiceTask(type.name) to 2)
            },
            TaskEmitter.BackgroundTaskEmitter
        )
        viewModel.start()
        // Runs everything queued on the main looper, so the state read next holds the loaded file
        // counts and not an earlier value.
        shadowOf(Looper.getMainLooper()).idle()
        // The three flags are false, and the provider's 1, 4 and 0.5f come through unchanged.
        assertEquals(OfflineModuleViewState(false, false, false, 1, 4, 0.5f), viewModel.viewStateData.value)

        // With null active network info, the ConnectivityManager reports no connection to whoever
        // asks it.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        viewModel.onSynchronizePhotosClicked()

        // getContentIfNotHandled consumes the event. NoInternetError is a single object, so
        // identity is checked.
        assertSame(OfflineDataViewEffect.NoInternetError, viewModel.viewEffectData.value?.getContentIfNotHandled())
        assertFalse(preferences.isSynchronized(OfflineDataType.PHOTOS))
    }
}
