/*
 * Checks that service tasks put in a Bundle come back ordered by their number. It then runs them
 * one after another through BackgroundTaskEmitter. Each running task sees only itself, with its
 * progress, in running. Results arrive in run order with success or failure, and running ends
 * empty.
 */
package pl.norririo.framework.core.taskSystem

import android.os.Bundle
import java.io.IOException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.framework.core.extensions.putServiceTask
import pl.norririo.framework.core.extensions.serviceTasks
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class TaskEmitterTest {

    @Test
    fun bundledTasksRunInOrderAndReachTheObservers() = runBlocking {
        val download = ServiceTask("download")
        val sync = ServiceTask("sync")
        val bundle = Bundle().apply {
            putServiceTask(download, 2)
            putServiceTask(sync, 1)
        }
        // The lower number comes first: sync, given 1, precedes download, given 2, though it was
        // put in later.
        assertEquals(listOf(sync, download), bundle.serviceTasks)

        val observer: TaskServiceObserver = TaskEmitter.BackgroundTaskEmitter
        val seen = mutableListOf<Map<ServiceTask, Int>>()
        val tasks = bundle.serviceTasks.map { key ->
            object : BackgroundTask {
                override val serviceTask = key
                override suspend fun run(reportProgress: (Int) -> Unit) {
                    reportProgress(50)
                    // A snapshot taken inside each task, after reporting 50. This is why seen
                    // holds one single-entry map per task.
                    seen += observer.running.value
                    // Download throws, yet the loop goes on to the asserts. So run must turn the
                    // exception into a failed result.
                    if (key == download) throw IOException("offline")
                }
            }
        }
        // Started undispatched so the collector is subscribed to results before any task runs, and
        // both results are caught.
        val results = async(start = CoroutineStart.UNDISPATCHED) { observer.results.take(2).toList() }
        tasks.forEach { TaskEmitter.BackgroundTaskEmitter.run(it) }

        assertEquals(listOf(mapOf(sync to 50), mapOf(download to 50)), seen)
        assertEquals(listOf(sync to true, download to false), results.await().map { it.task to it.isSuccess })
        assertEquals(emptyMap<ServiceTask, Int>(), observer.running.value)
    }
}
