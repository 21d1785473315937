package pl.norririo.framework.core.taskSystem

/** Work a component offers the background service; it runs when its [serviceTask] is asked for. */
interface BackgroundTask {
    val serviceTask: ServiceTask

    /** Does the work, reporting its progress in percent. */
    suspend fun run(reportProgress: (Int) -> Unit)
}
