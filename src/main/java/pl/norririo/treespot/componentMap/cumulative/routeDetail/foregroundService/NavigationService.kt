/*
 * Foreground service that keeps navigation alive while the navigation notification is shown.
 * Callers use the companion's startService and stopService. The first onStartCommand promotes the
 * service to the foreground, and onDestroy removes the notification. isServiceRunning reads a
 * process-wide flag that is set on every start and cleared on destroy.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail.foregroundService

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService

internal class NavigationService : LifecycleService() {

    private var isInitialized = false

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // Repeated start commands reach the same instance, so this guard builds the notification
        // and calls startForeground only once.
        if (!isInitialized) {
            initService()
            isInitialized = true
        }
        isRunning = true
        // If the system kills the service, it is not recreated.
        return START_NOT_STICKY
    }

    private fun initService() {
        val notification = NavigationNotification(this).getNotification()

        startForeground(
            NavigationNotification.notificationId,
            notification
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        isRunning = false
    }

    companion object {
        /**
         * The flag lives in the companion, so all instances share it, and it resets to false when
         * the process dies.
         */
        private var isRunning = false

        val isServiceRunning get() = isRunning

        fun startService(context: Context) {
            // On Android O and later this obliges the service to call startForeground promptly,
            // which initService does on the first start.
            ContextCompat.startForegroundService(
                context,
                Intent(
                    context,
                    NavigationService::class.java
                )
            )
        }

        fun stopService(context: Context) {
            context.stopService(
                Intent(
                    context,
                    NavigationService::class.java
                )
            )
        }
    }
}
