/*
 * Registers, as a Koin singleton, a ServiceTaskProvider that merges the providers of every
 * application component. The components come from BackgroundTaskService.components and the
 * SynchronizationPreferences come from Koin. Each component's own provider is fetched once, when
 * the singleton is first built.
 */
package pl.norririo.treespot.jaworzno.service

import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.settings.model.OfflineDataType
import pl.norririo.framework.core_treespot_framework.tasks.ServiceTaskProvider

/** The service tasks of all the components as the one provider the settings screen and the service ask. */
object ServiceModule {

    operator fun invoke(): Module = module {
        single<ServiceTaskProvider> { ComponentsServiceTaskProvider(BackgroundTaskService.components(), get()) }
    }
}

private class ComponentsServiceTaskProvider(
    components: List<ApplicationComponent>,
    preferences: SynchronizationPreferences
) : ServiceTaskProvider {

    /**
     * Components that return no provider are dropped. The rest keep component order, which the
     * flattened task lists follow.
     */
    private val providers = components.mapNotNull { it.getServiceTaskProvider(preferences) }

    override fun getDatabaseTasks() = providers.flatMap { it.getDatabaseTasks() }

    override fun getOfflineDataTasks(type: OfflineDataType) = providers.flatMap { it.getOfflineDataTasks(type) }
}
