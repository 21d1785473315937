/*
 * Every start command puts the service in the foreground, adds one to pending, and launches a
 * coroutine that waits for the queue mutex before running that start's tasks. The mutex lets only
 * one runTasks through at a time, so starts run one after another. The coroutine that brings
 * pending back to zero stops the service.
 */
package pl.norririo.treespot.jaworzno.service

import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.android.ext.android.inject
import pl.norririo.framework.core.extensions.serviceTasks
import pl.norririo.framework.core.taskSystem.TaskEmitter
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponents
import pl.norririo.framework.core_treespot_framework.tasks.ServiceTaskProvider
import pl.norririo.treespot.jaworzno.R

/**
 * Runs, in the foreground, the service tasks it is started with (Bundle.putServiceTask) or, started without any (the
 * splash), the components' database tasks: each through the components' BackgroundTask of that name on
 * [TaskEmitter.BackgroundTaskEmitter], one start after another. Stops itself when no start is left.
 */
class BackgroundTaskService : LifecycleService() {

    private val serviceTaskProvider: ServiceTaskProvider by inject()
    private val queue = Mutex()
    /**
     * Counts the starts whose tasks haven't finished. It is read and changed only on the main
     * thread, by onStartCommand and by the lifecycleScope coroutines.
     */
    private var pending = 0

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Called on every start, before any work, since a service started through
        // startForegroundService must call startForeground promptly.
        startInForeground()
        // A start without extras, as from start with a null bundle, gets an empty bundle and so
        // runs the database tasks.
        val extras = intent?.extras ?: Bundle()
        pending++
        lifecycleScope.launch {
            queue.withLock { runTasks(extras) }
            // Example: two starts give pending 2. The first to finish leaves 1 and the service
            // keeps running; the second brings it to 0 and stops the service.
            if (--pending == 0) stopSelf()
        }
        return START_NOT_STICKY
    }

    private suspend fun runTasks(extras: Bundle) {
        // The database tasks are ordered by each pair's second value, then reduced to the first
        // value, which is the task matched below.
        val tasks = extras.serviceTasks.ifEmpty {
            serviceTaskProvider.getDatabaseTasks().sortedBy { it.second }.map { it.first }
        }
        val backgroundTasks = components().flatMap { it.getBackgroundTasks(extras) }
        // A task with no matching BackgroundTask is skipped, and only the first match for each
        // task runs.
        tasks.forEach { task ->
            backgroundTasks.firstOrNull { it.serviceTask == task }?.let { TaskEmitter.BackgroundTaskEmitter.run(it) }
        }
    }

    private fun startInForeground() {
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.sync_channel))
                .build()
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle(getString(R.string.sync_notification))
            .setProgress(0, 0, true)
            .build()
        // The startForeground overload that takes a service type exists from Android 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    companion object {
        private const val CHANNEL_ID = "synchronization"
        /**
         * Must be non-zero, as startForeground requires.
         */
        private const val NOTIFICATION_ID = 1

        /**
         * The app's components. The App closes their registration (keeping them as App.components) before any
         * service can start, so closing it again here only returns the same list.
         */
        var components: () -> List<ApplicationComponent> = ApplicationComponents::closeRegistration

        fun start(context: Context, bundle: Bundle?) {
            val intent = Intent(context, BackgroundTaskService::class.java)
            bundle?.let { intent.putExtras(it) }
            ContextCompat.startForegroundService(context, intent)
        }
    }
}
