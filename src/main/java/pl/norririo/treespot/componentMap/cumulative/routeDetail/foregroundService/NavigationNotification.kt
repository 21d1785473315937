/*
 * Builds the ongoing, low-priority notification shown while navigation runs in the foreground
 * service. Constructing an instance registers the notification channel on Android O and later, so
 * the channel exists before any notification from getNotification is posted. Each getNotification
 * call starts from the same base builder, which sets a fixed title, icon and brand colour, no
 * sound, and a single alert.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail.foregroundService

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import pl.norririo.library.view_utils_library.loadColor
import pl.norririo.treespot.guideModel.R

internal class NavigationNotification(private val context: Context) {
    companion object {
        /**
         * The channel is created and the builder posts under this ID, so both must match or the
         * notification will not show on Android O and later.
         */
        private const val CHANNEL_ID = "1"
        /**
         * Shared with NavigationService, which passes it to startForeground.
         */
        val notificationId = 23423
    }

    private val channelName = context.getString(R.string.navigation)
    private val color = context.loadColor(R.color.brand_primary)
    private val requestCode = 312323
    private val notificationManager = NotificationManagerCompat.from(context)

    init {
        // NotificationChannel exists only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNotificationChannel(context)
    }

    private fun getBaseBuilder(): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(
            context,
            CHANNEL_ID
        )
            .setColor(color)
            .setSmallIcon(R.drawable.navigation_icon)
            .setContentTitle(context.getString(R.string.navigation))
            .setOngoing(true)
            .setSound(null)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOnlyAlertOnce(true)

        return builder
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(context: Context) {
        val channel = NotificationChannel(
            CHANNEL_ID,
            channelName,
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "navigation"
        }
        val notificationManager =
            NotificationManagerCompat.from(context)
        notificationManager.createNotificationChannel(channel)
    }

    fun getNotification(): Notification {
        return getBaseBuilder()
            .build()
    }
}
