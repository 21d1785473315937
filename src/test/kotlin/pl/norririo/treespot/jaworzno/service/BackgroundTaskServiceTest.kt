package pl.norririo.treespot.jaworzno.service

import android.os.Bundle
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.Robolectric
import pl.norririo.library.coroutinePushFcm.FirebaseService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core.extensions.putServiceTask
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core.taskSystem.TaskEmitter
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.core_treespot_framework.configuration.CoreTreespotModule
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.settings.model.OfflineDataType
import pl.norririo.framework.core_treespot_framework.tasks.CoreTreespotServiceTaskProvider
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class BackgroundTaskServiceTest {

    private val map = ServiceTask("map")
    private val database = ServiceTask("database")
    /**
     * Saved so tearDown can restore it, since components is shared state that other tests also
     * read.
     */
    private val appComponents = BackgroundTaskService.components
    private val ran = mutableListOf<Pair<ServiceTask, Map<ServiceTask, Int>>>()

    private val component = object : ApplicationComponent {
        override val modules = emptyList<Module>()

        override fun getBackgroundTasks(extras: Bundle) = listOf(map, database).map { key ->
            object : BackgroundTask {
                override val serviceTask = key
                override suspend fun run(reportProgress: (Int) -> Unit) {
                    reportProgress(40)
                    // Records the emitter's running map from inside the task, so the test sees the
                    // progress it has just reported.
                    ran += key to TaskEmitter.BackgroundTaskEmitter.running.value
                }
            }
        }

        override fun getServiceTaskProvider(preferences: SynchronizationPreferences) =
            object : CoreTreespotServiceTaskProvider {
                override fun getDatabaseTasks() = listOf(database to 0)
                override fun getOfflineDataTasks(type: OfflineDataType) = listOf(map to 0)
            }
    }

    @After
    fun tearDown() {
        BackgroundTaskService.components = appComponents
        stopKoin()
    }

    @Test
    fun executedTasksRunThroughTheEmitterAndTheServiceStopsItself() {
        val app = RuntimeEnvironment.getApplication()
        Core.appContext = app
        BackgroundTaskService.components = { listOf(component) }
        // The App may already have started Koin, and a second startKoin fails, so the old one is
        // stopped first.
        stopKoin()
        startKoin { androidContext(app); modules(CoreTreespotModule(), ServiceModule()) }

        // The bundle names only the map task, so the database task must not run.
        AppServiceExecutor().execute(Bundle().apply { putServiceTask(map) })
        // the App's start may also have handed a new push token to FirebaseService
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className != FirebaseService::class.java.name }
        assertEquals(BackgroundTaskService::class.java.name, intent.component?.className)

        // The service does not run the tasks during startCommand; they run on the main looper,
        // which the idle below drains.
        val service = Robolectric.buildService(BackgroundTaskService::class.java, intent).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()
        // Only map ran, and while it ran the emitter listed it at 40, the progress it reported.
        assertEquals(listOf(map to mapOf(map to 40)), ran)
        // It must have gone to the foreground while working and stopped itself once the last task
        // ended.
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertTrue(shadowOf(service).isStoppedBySelf)

        // Handed no tasks (a kind of offline data without any), it is not started
        AppServiceExecutor().execute(Bundle())
        // Since none finds no match, it reads the queue to its end, so the next nextStartedService
        // below is the splash's start.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.none { it.component?.className == BackgroundTaskService::class.java.name })

        // The splash starts it without tasks: the components' database tasks run.
        ran.clear()
        // With null tasks the service falls back to getDatabaseTasks, which returns only database.
        BackgroundTaskService.start(app, null)
        Robolectric.buildService(BackgroundTaskService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(database), ran.map { it.first })
    }
}
