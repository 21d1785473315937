package pl.norririo.treespot.jaworzno.service

import android.os.Bundle
import pl.norririo.framework.core.extensions.serviceTasks
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core_treespot_framework.backgroundTask.BackgroundTaskExecutor

/**
 * Hands the service tasks in the extras to [BackgroundTaskService]; none, no start (the service started without
 * tasks runs the database tasks).
 */
class AppServiceExecutor : BackgroundTaskExecutor {
    override fun execute(extras: Bundle) {
        if (extras.serviceTasks.isNotEmpty()) BackgroundTaskService.start(Core.appContext, extras)
    }
}
