/*
 * Registers the settings screen's view models with Koin, as factory definitions that build a new
 * instance on each request. Each offline view model is built from an offline data provider, two
 * dependencies that Koin resolves by type, and the shared BackgroundTaskEmitter. The photos view
 * model combines three photo providers from getPhotoProviders. Callers get the definitions by
 * invoking SettingsModule() and loading the result into Koin.
 */
package pl.norririo.treespot.featureSettings

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.core.qualifier.named
import pl.norririo.framework.core.taskSystem.TaskEmitter
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.settings.offlineData.photo.OfflinePhotoDataProvider
import pl.norririo.framework.core_treespot_framework.settings.offlineData.photo.PhotoDataProvider
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.SettingsDatabaseViewModel
import pl.norririo.framework.guide.settings.offlineDataProviders.AudioDataProvider
import pl.norririo.framework.guide.settings.offlineDataProviders.PanoramaDataProvider
import pl.norririo.framework.guide.settings.offlineDataProviders.OfflineMapDataProvider
import pl.norririo.framework.guide.settings.offlineDataProviders.photo.CategoryIconsDataProvider
import pl.norririo.framework.guide.settings.offlineDataProviders.photo.CategoryMarkersDataProvider
import pl.norririo.framework.guide.settings.offlineDataProviders.photo.TreespotPhotosDataProvider
import pl.norririo.treespot.featureSettings.viewModels.OfflineMapViewModel
import pl.norririo.treespot.featureSettings.viewModels.OfflinePanoramasViewModel
import pl.norririo.treespot.featureSettings.viewModels.OfflinePhotosViewModel
import pl.norririo.treespot.featureSettings.viewModels.OfflineQuestsViewModel
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimediaRepository

object SettingsModule {

    /**
     * Created once, when the object is first used; the get() calls inside each factory run only
     * when that view model is requested.
     */
    private val settingsModule = module {

        // Here the emitter is the first argument, while the offline view models take it last; the
        // three get() calls are matched by parameter type.
        factory { SettingsDatabaseViewModel(
            TaskEmitter.BackgroundTaskEmitter,
            get(),
            get(),
            get(),
        ) }

        // One ItemMultimediaRepository resolved here goes through getPhotoProviders into the
        // treespot photos provider.
        factory { OfflinePhotosViewModel(
            OfflinePhotoDataProvider(
                TreespotApplication.application, getPhotoProviders(get())),
            get(),
            get(),
            TaskEmitter.BackgroundTaskEmitter
        ) }

        factory { pl.norririo.treespot.featureSettings.viewModels.OfflineAudioViewModel(
            AudioDataProvider(get()),
            get(),
            get(),
            TaskEmitter.BackgroundTaskEmitter
        )
        }

        factory {
            OfflinePanoramasViewModel(
                PanoramaDataProvider(get()),
                get(),
                get(),
                TaskEmitter.BackgroundTaskEmitter
            )
        }

        factory { OfflineMapViewModel(
            OfflineMapDataProvider(),
            get(),
            get(),
            TaskEmitter.BackgroundTaskEmitter
        ) }

        // Koin throws when this is requested unless a loaded module declares an
        // OfflineDataProvider under the qualifier "quest".
        factory {
            OfflineQuestsViewModel(
                get<pl.norririo.framework.core_treespot_framework.settings.offlineData.OfflineDataProvider>(named("quest")),
                get(),
                get(),
                TaskEmitter.BackgroundTaskEmitter
            ) }

    }

    /**
     * Returns treespot photos, then category icons, then category markers, and all three use the
     * application context.
     */
    fun getPhotoProviders(itemMultimediaRepository: ItemMultimediaRepository): List<PhotoDataProvider> {
        return listOf(
            TreespotPhotosDataProvider(TreespotApplication.application, itemMultimediaRepository),
            CategoryIconsDataProvider(TreespotApplication.application),
            CategoryMarkersDataProvider(TreespotApplication.application)
        )
    }

    /**
     * Returns the same module instance on every call.
     */
    operator fun invoke(): Module {
        return settingsModule
    }
}
