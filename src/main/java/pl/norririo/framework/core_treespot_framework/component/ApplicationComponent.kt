package pl.norririo.framework.core_treespot_framework.component

import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.tasks.CoreTreespotServiceTaskProvider

/**
 * One part of the app (guide, events, favourites, map...): its Koin modules and its share of the start, the database
 * and the background synchronization. Only [modules] is required; the rest does nothing unless overridden.
 */
interface ApplicationComponent {

    val modules: List<Module>

    /** Work done on the splash screen, before the app opens. */
    fun initStartTasks(bundle: Bundle) = Unit

    /** Tasks the synchronization service runs for this part, given the service's start extras. */
    fun getBackgroundTasks(extras: Bundle): List<BackgroundTask> = emptyList()

    /** The part's provider of service tasks, or null when it has none. */
    fun getServiceTaskProvider(preferences: SynchronizationPreferences): CoreTreespotServiceTaskProvider? = null

    suspend fun onDatabaseCreation() = Unit

    fun onDatabaseManagerCreation(application: Application, url: String) = Unit

    /** Listeners that live as long as the app, started once Koin is up. */
    fun initializeGlobalListeners(scope: CoroutineScope) = Unit
}
