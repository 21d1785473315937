package pl.norririo.framework.core.taskSystem

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** Runs tasks and publishes their progress and results to its observers. */
abstract class TaskEmitter : TaskServiceObserver {

    private val runningData = MutableStateFlow(emptyMap<ServiceTask, Int>())
    private val resultData = MutableSharedFlow<TaskResult>(extraBufferCapacity = 64)

    override val running = runningData.asStateFlow()
    override val results = resultData.asSharedFlow()

    /** Runs [task]; a failure ends in a result carrying its error. */
    suspend fun run(task: BackgroundTask): TaskResult {
        val key = task.serviceTask
        runningData.update { it + (key to 0) }
        val result = try {
            task.run { progress -> runningData.update { it + (key to progress) } }
            TaskResult(key)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TaskResult(key, e)
        } finally {
            runningData.update { it - key }
        }
        resultData.emit(result)
        return result
    }

    /** The background service's tasks. */
    object BackgroundTaskEmitter : TaskEmitter()
}
