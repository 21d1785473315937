/*
 * Runs the guide database update the way the background service does. GuideServiceTaskProvider
 * names the service tasks, and the matching background tasks from GuideTaskProvider are run
 * through TaskEmitter. The database manager points at a local GuideServer that serves the sample
 * data. Then, with synchronisation limited to Wi-Fi, the provider must name no tasks.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core.taskSystem.TaskEmitter
import pl.norririo.framework.core_database.databaseManager.DatabaseManagerInitializator
import pl.norririo.framework.core_database.main.DatabaseConfiguration
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.guide.backgroundTasks.GuideTaskProvider
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.stubs.GuideServer
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class GuideServiceTaskProviderTest {

    @Test
    fun databaseTaskUpdatesThroughTheTaskSystemButNotOnMobileDataWhenWifiOnly() = runBlocking {
        val application = RuntimeEnvironment.getApplication()
        // Set before any framework object below is created.
        Core.appContext = application
        // Port 0 lets the system pick a free port, read back through server.port for the URL
        // below.
        val server = GuideServer(0, File("stubs/sample-data.sql")).apply { start() }
        TreespotDatabaseManager.initialize(
            DatabaseManagerInitializator(
                application,
                listOf(DatabaseConfiguration(42, "http://127.0.0.1:${server.port}/", mutableListOf())),
            )
        )
        TreespotDatabaseManager.createDatabase()
        val preferences = SynchronizationPreferences(application)

        // The service runs the components' background tasks named by the provider's service tasks
        val asked = GuideServiceTaskProvider(preferences).getDatabaseTasks().map { it.first }
        // Only tasks whose service task the provider asked for are run, each through the
        // background emitter.
        val results = GuideTaskProvider().getTasks().filter { it.serviceTask in asked }
            .map { TaskEmitter.BackgroundTaskEmitter.run(it) }
        // Stopped after every task has run; List.map is eager, so all runs have finished by this
        // point.
        server.stop()

        // Exactly one task was picked, and it succeeded.
        assertEquals(listOf(true), results.map { it.isSuccess })
        // A non-zero local update time shows the downloaded database was applied.
        assertTrue(TreespotDatabaseManager.memory.localUpdateTime > 0)
        // Robolectric's network is mobile data
        preferences.putSynchronizeOverWifi(true)
        assertEquals(emptyList<Any>(), GuideServiceTaskProvider(preferences).getDatabaseTasks())
    }
}
