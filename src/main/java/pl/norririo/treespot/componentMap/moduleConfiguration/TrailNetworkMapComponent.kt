/*
 * Registers the trail network map feature with the application framework. It contributes only Koin
 * dependency definitions and declares no service task provider, background tasks or start-up work.
 */
package pl.norririo.treespot.componentMap.moduleConfiguration

import android.os.Bundle
import org.koin.core.module.Module
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.tasks.CoreTreespotServiceTaskProvider

object TrailNetworkMapComponent : ApplicationComponent {

    override fun getServiceTaskProvider(preferences: SynchronizationPreferences): CoreTreespotServiceTaskProvider? {
        return null
    }

    override fun getBackgroundTasks(extras: Bundle): List<BackgroundTask> {
        return emptyList()
    }

    /**
     * Built once, when the object is first used, so every read returns the same module instance.
     */
    override val modules: List<Module> = listOf(TrailNetworkMapModule())

    override fun initStartTasks(bundle: Bundle) = Unit
}
