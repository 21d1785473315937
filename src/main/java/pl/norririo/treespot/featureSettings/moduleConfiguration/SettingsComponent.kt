/*
 * Registers the settings feature as an application component that contributes no Koin modules,
 * start tasks or service task provider. Its only work is to supply a single background task: a map
 * download configured from the caller's extras, with defaults from SettingsSettings.
 */
package pl.norririo.treespot.featureSettings.moduleConfiguration

import android.os.Bundle
import com.google.android.gms.maps.model.LatLngBounds
import org.koin.core.module.Module
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.guide.backgroundTasks.DownloadMapTask

object SettingsComponent : ApplicationComponent {

    override val modules: List<Module> = emptyList()

    override fun initStartTasks(bundle: Bundle) {

    }

    override fun getServiceTaskProvider(preferences: SynchronizationPreferences): Nothing? {
        return null
    }

    override fun getBackgroundTasks(extras: Bundle): List<BackgroundTask> {
        // A LatLngBounds passed under "offlineMapsBounds" is used. A missing key, or a value of
        // another type, falls back to the fixed default area.
        val accurateOfflineMapsBounds = extras["offlineMapsBounds"] as? LatLngBounds
            ?: SettingsSettings.offlineMapsBounds
        val bundle = Bundle().apply {
            putParcelable("offlineMapsBounds", accurateOfflineMapsBounds)
            // Zoom limits always come from SettingsSettings and are never read from the extras.
            putSerializable("minOfflineMapsZoom", SettingsSettings.minOfflineMapsZoom)
            putSerializable("maxOfflineMapsZoom", SettingsSettings.maxOfflineMapsZoom)
        }
        return listOf(
            DownloadMapTask(bundle)
        )
    }


}
