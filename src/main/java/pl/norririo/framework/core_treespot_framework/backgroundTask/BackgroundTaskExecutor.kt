package pl.norririo.framework.core_treespot_framework.backgroundTask

import android.os.Bundle

/** Runs in the background the service tasks put into [extras]. */
interface BackgroundTaskExecutor {
    fun execute(extras: Bundle)
}
