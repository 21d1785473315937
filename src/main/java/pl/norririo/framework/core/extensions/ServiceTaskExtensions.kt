package pl.norririo.framework.core.extensions

import android.os.Bundle
import pl.norririo.framework.core.taskSystem.ServiceTask

private const val SERVICE_TASK_PREFIX = "service_task:"

/** Asks the background service for [task]; tasks run in ascending [order]. */
fun Bundle.putServiceTask(task: ServiceTask, order: Int = 0) {
    putInt(SERVICE_TASK_PREFIX + task.key, order)
}

/** The tasks put with [putServiceTask], in the order they run. */
val Bundle.serviceTasks: List<ServiceTask>
    get() = keySet()
        .filter { it.startsWith(SERVICE_TASK_PREFIX) }
        .sortedBy { getInt(it) }
        .map { ServiceTask(it.removePrefix(SERVICE_TASK_PREFIX)) }
