/*
 * Application component for the guide module. It supplies the Koin module, sets up the Treespot
 * database manager with one configuration that includes PlannerInterferer, and hands out the
 * guide's background task provider and service task provider. It runs no start tasks.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import android.app.Application
import android.os.Bundle
import org.koin.core.module.Module
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_database.databaseManager.DatabaseManagerInitializator
import pl.norririo.framework.core_database.main.DatabaseConfiguration
import pl.norririo.framework.core_database.main.DatabaseInterferer
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.tasks.CoreTreespotServiceTaskProvider
import pl.norririo.framework.guide.backgroundTasks.GuideTaskProvider
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.interferer.PlannerInterferer

object GuideComponent : ApplicationComponent {
    /**
     * Holds one GuideModule instance, created once when the object is initialized.
     */
    override val modules: List<Module> = listOf(GuideModule())

    /**
     * Suspending, so it must be called from a coroutine. It only forwards to
     * TreespotDatabaseManager.createDatabase.
     */
    override suspend fun onDatabaseCreation() {
        TreespotDatabaseManager.createDatabase()
    }

    override fun onDatabaseManagerCreation(application: Application, url: String) {
        // apply makes TreespotApplication the innermost implicit receiver, so the unqualified
        // baseUrl below is looked up on it before any outer scope.
        TreespotApplication.apply {
            // The initializator gets a single-element configuration list, which carries the schema
            // version and a mutable list of extra interferers holding only PlannerInterferer.
            TreespotDatabaseManager.initialize(
                DatabaseManagerInitializator(
                    application,
                    listOf(
                        DatabaseConfiguration(
                            version = 42,
                            baseUrl = baseUrl,
                            additionalInterferers = mutableListOf<DatabaseInterferer>(PlannerInterferer)
                        )
                    )
                ))
        }
    }

    /**
     * A new GuideTaskProvider is created on every call, and the returned list does not depend on
     * extras.
     */
    override fun getBackgroundTasks(extras: Bundle): List<BackgroundTask> {
        return GuideTaskProvider().getTasks()
    }

    /**
     * Returns a new GuideServiceTaskProvider on each call, built around the given preferences.
     */
    override fun getServiceTaskProvider(preferences: SynchronizationPreferences): CoreTreespotServiceTaskProvider {
        return GuideServiceTaskProvider(preferences)
    }

    override fun initStartTasks(bundle: Bundle) {
        //NO tasks to do
    }

}
