/*
 * Plugs the categories feature into the application as a component whose only contribution is its
 * Koin module. It schedules no background tasks, supplies no service task provider and runs
 * nothing at start.
 */
package pl.norririo.treespot.componentCategories.moduleConfiguration

import android.app.Application
import android.os.Bundle
import org.koin.core.module.Module
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.tasks.CoreTreespotServiceTaskProvider

internal object CategoriesComponent : ApplicationComponent {

    /**
     * Built once when the object initialises, so every read returns this same single-module list.
     */
    override val modules: List<Module> = listOf(
        CategoriesModule()
    )

    override fun getBackgroundTasks(extras: Bundle): List<BackgroundTask> = emptyList()

    override fun getServiceTaskProvider(preferences: SynchronizationPreferences): CoreTreespotServiceTaskProvider? = null

    override fun initStartTasks(bundle: Bundle) = Unit
}
