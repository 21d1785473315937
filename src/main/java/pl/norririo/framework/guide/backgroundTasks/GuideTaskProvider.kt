package pl.norririo.framework.guide.backgroundTasks

import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.ServiceTask
import org.koin.core.context.GlobalContext
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.settings.offlineData.photo.OfflinePhotoDataProvider
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.treespot.featureSettings.SettingsModule

// The guide's work for the background service: bringing the guide database up to date, keeping its photos offline.
class GuideTaskProvider {

    // The photos fetched are those the offline photos card counts
    fun getTasks(): List<BackgroundTask> = listOf(
        updateDatabase,
        DownloadPhotosTask(OfflinePhotoDataProvider(TreespotApplication.application, SettingsModule.getPhotoProviders(GlobalContext.get().get())))
    )

    companion object {
        val UPDATE_DATABASE_TASK = ServiceTask("UPDATE_GUIDE_DATABASE")
        val DOWNLOAD_PHOTOS_TASK = ServiceTask("DOWNLOAD_GUIDE_PHOTOS")

        private val updateDatabase = object : BackgroundTask {
            override val serviceTask = UPDATE_DATABASE_TASK

            override suspend fun run(reportProgress: (Int) -> Unit) {
                TreespotDatabaseManager.update()
                reportProgress(100)
            }
        }
    }
}
