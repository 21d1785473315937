package pl.norririo.framework.core.taskSystem

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** What the background service is doing, for screens that wait on it. */
interface TaskServiceObserver {
    /** Progress in percent of each task running now. */
    val running: StateFlow<Map<ServiceTask, Int>>

    /** Each task as it ends. */
    val results: SharedFlow<TaskResult>
}

data class TaskResult(val task: ServiceTask, val error: Throwable? = null) {
    val isSuccess: Boolean get() = error == null
}
