package pl.norririo.treespot.jaworzno.service

import android.os.Bundle
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core_treespot_framework.backgroundTask.BackgroundTaskExecutor

/** Hands the service tasks in the extras to [BackgroundTaskService]. */
class AppServiceExecutor : BackgroundTaskExecutor {
    override fun execute(extras: Bundle) = BackgroundTaskService.start(Core.appContext, extras)
}
