package pl.norririo.framework.guide.backgroundTasks

import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.treespot_database.TreespotDatabaseManager

// The guide's work for the background service: bringing the guide database up to date.
class GuideTaskProvider {

    fun getTasks(): List<BackgroundTask> = listOf(updateDatabase)

    companion object {
        val UPDATE_DATABASE_TASK = ServiceTask("UPDATE_GUIDE_DATABASE")

        private val updateDatabase = object : BackgroundTask {
            override val serviceTask = UPDATE_DATABASE_TASK

            override suspend fun run(reportProgress: (Int) -> Unit) {
                TreespotDatabaseManager.update()
                reportProgress(100)
            }
        }
    }
}
