/*
 * Maps requests for database and offline-data tasks to the guide's task constants, and passes each
 * one through the same network gate before handing it out.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import android.net.ConnectivityManager
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.settings.model.OfflineDataType
import pl.norririo.framework.core_treespot_framework.tasks.CoreTreespotServiceTaskProvider
import pl.norririo.framework.core_treespot_framework.tasks.TreespotTaskConstants
import pl.norririo.framework.guide.backgroundTasks.GuideTaskProvider

// The guide's service tasks: the database update, the offline map and photos; none over a metered network when the user
// synchronizes over Wi-Fi only.
class GuideServiceTaskProvider(private val preferences: SynchronizationPreferences) : CoreTreespotServiceTaskProvider {

    override fun getDatabaseTasks() = allowed(GuideTaskProvider.UPDATE_DATABASE_TASK)

    /**
     * Offline data types other than the map and photos get no task here.
     */
    override fun getOfflineDataTasks(type: OfflineDataType) = when (type) {
        OfflineDataType.MAP -> allowed(TreespotTaskConstants.DOWNLOAD_MAP_TASK)
        OfflineDataType.PHOTOS -> allowed(GuideTaskProvider.DOWNLOAD_PHOTOS_TASK)
        else -> emptyList()
    }

    /**
     * Runs on every request, so it reflects the network at that moment. Because of the
     * short-circuit, the system service is queried only when the Wi-Fi-only setting is on. An
     * allowed task is returned paired with 0.
     */
    private fun allowed(task: ServiceTask): List<Pair<ServiceTask, Int>> =
        if (preferences.synchronizeOverWifiOnly() &&
            Core.appContext.getSystemService(ConnectivityManager::class.java).isActiveNetworkMetered
        ) emptyList() else listOf(task to 0)
}
