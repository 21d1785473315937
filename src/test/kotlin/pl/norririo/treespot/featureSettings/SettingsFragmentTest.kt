/*
 * Opens SettingsFragment in a fresh activity under a Koin graph in which the update check and the
 * background executor are test doubles. It checks the info text and update button for both answers
 * of the check, and that the button hands the database-update task to the executor. It also checks
 * that the Wi-Fi switch stores the synchronization preference. The screen is opened again after
 * upToDate changes, and Koin is stopped after each test so the next startKoin does not clash.
 */
package pl.norririo.treespot.featureSettings

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core.extensions.serviceTasks
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core_database.databaseManager.DatabaseUpdateTime
import pl.norririo.framework.core_treespot_framework.backgroundTask.BackgroundTaskExecutor
import pl.norririo.framework.core_treespot_framework.configuration.CoreTreespotModule
import pl.norririo.framework.core_treespot_framework.configuration.useTestTreespotApplication
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.tasks.ServiceTaskProvider
import pl.norririo.framework.guide.backgroundTasks.GuideTaskProvider
import pl.norririo.treespot.guideModel.moduleConfiguration.GuideServiceTaskProvider
import pl.norririo.treespot.guideRepository.SqlItemMultimediaRepository
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimediaRepository

@RunWith(AppTestRunner::class)
class SettingsFragmentTest {

    /**
     * The fake DatabaseUpdateTime reads this each time it is asked, so changing it affects only
     * screens opened afterwards.
     */
    private var upToDate = true
    /**
     * Collects every Bundle handed to the fake BackgroundTaskExecutor.
     */
    private val executed = mutableListOf<Bundle>()

    /**
     * Builds and resumes a new activity and adds the fragment synchronously with commitNow. It
     * then runs the main looper so the suspend update check completes and the views are filled
     * before they are returned.
     */
    private fun open(): View {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById(R.id.root_layout)
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun showsWhetherTheDatabaseIsUpToDateAndHandsTheUpdateToTheService() {
        val app = RuntimeEnvironment.getApplication()
        // Core's static version and context are set before the test application is set up, since
        // the setup that follows runs with them in place.
        Core.APP_VERSION = "1.0"
        Core.appContext = app
        useTestTreespotApplication()
        stopKoin() // the App has started its own
        startKoin {
            androidContext(app)
            // The real core and settings modules are used, while the update check, task provider,
            // multimedia repository and executor come from this inline module.
            modules(CoreTreespotModule(), SettingsModule(), module {
                single<DatabaseUpdateTime> { object : DatabaseUpdateTime { override suspend fun isDatabaseUpToDate() = upToDate } }
                single<ServiceTaskProvider> { GuideServiceTaskProvider(get()) }
                single<ItemMultimediaRepository> { SqlItemMultimediaRepository() }
                single<BackgroundTaskExecutor> { object : BackgroundTaskExecutor { override fun execute(extras: Bundle) { executed += extras } } }
            })
        }

        var screen = open()
        assertEquals("The database is up to date", screen.findViewById<TextView>(R.id.info_text).text.toString())
        // When the database is up to date the update button is hidden entirely.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.action_button).visibility)

        upToDate = false
        screen = open()
        assertEquals("A newer database is available", screen.findViewById<TextView>(R.id.info_text).text.toString())
        val update = screen.findViewById<TextView>(R.id.action_button)
        assertEquals("Update" to View.VISIBLE, update.text.toString() to update.visibility)
        // The click reaches the fake executor through GuideServiceTaskProvider. Idling first lets
        // posted work finish before executed is read.
        update.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one Bundle must arrive, and its only service task must be the database update.
        assertEquals(listOf(GuideTaskProvider.UPDATE_DATABASE_TASK), executed.single().serviceTasks)

        // The Wi-Fi only switch is the synchronization preference
        screen.findViewById<View>(R.id.over_wifi).performClick()
        // A fresh SynchronizationPreferences reads the stored value, so the click must have saved
        // the setting, not just toggled the view.
        assertTrue(SynchronizationPreferences(app).synchronizeOverWifiOnly())
    }
}
