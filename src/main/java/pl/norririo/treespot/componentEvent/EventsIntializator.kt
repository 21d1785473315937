/*
 * An App Startup initializer that registers one application component at launch. The component
 * contributes the events Koin module. It declares no start tasks and no background tasks, and
 * returns no service task provider.
 */
package pl.norririo.treespot.componentEvent

import android.content.Context
import android.os.Bundle
import androidx.startup.Initializer
import org.koin.core.module.Module
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponents
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.tasks.CoreTreespotServiceTaskProvider

internal class EventsIntializator : Initializer<Unit> {
    override fun create(context: Context) {
        ApplicationComponents.registerComponent(
            object : ApplicationComponent {
                // This is a getter, so `EventsModule.invoke()` runs again each time the modules
                // are read.
                override val modules: List<Module>
                    get() = listOf(EventsModule.invoke())

                override fun initStartTasks(bundle: Bundle) {
                    //no op
                }

                override fun getBackgroundTasks(extras: Bundle): List<BackgroundTask> =
                    emptyList()

                // Returning null means this component supplies no service task provider for
                // synchronization.
                override fun getServiceTaskProvider(preferences: SynchronizationPreferences): CoreTreespotServiceTaskProvider? =
                    null
            },
        )
    }

    /**
     * An empty list means App Startup does not need to run any other initializer before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
