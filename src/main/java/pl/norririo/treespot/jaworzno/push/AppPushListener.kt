/*
 * Turns each received push into a notification. onPushReceived builds an intent for the splash
 * activity carrying the push data's url and message, makes sure the notification channel exists,
 * and posts a notification whose tap fires that intent. The token callbacks do nothing.
 */
package pl.norririo.treespot.jaworzno.push

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import pl.norririo.framework.core.init.Core
import pl.norririo.library.coroutinePush.listener.PushListener
import pl.norririo.library.coroutinePush.pushManager.PushManager
import pl.norririo.library.coroutinePush.pushMessage.PushMessage
import pl.norririo.treespot.jaworzno.R

/**
 * Shows a push that arrives while the app runs as a notification; tapping it opens the splash with the push's url and
 * message, as tapping a push in the tray does.
 */
class AppPushListener : PushListener {

    override fun onPushReceived(message: PushMessage) {
        val context = Core.appContext
        // The current time truncated to Int serves as both the notification id and the
        // PendingIntent request code. Each push therefore gets its own notification and its own
        // PendingIntent instead of replacing an earlier one, unless two pushes arrive in the same
        // millisecond.
        val id = System.currentTimeMillis().toInt()
        val intent = Intent().setClassName(context, SPLASH_ACTIVITY)
            .putExtra("url", message.data.url)
            .putExtra("message", message.data.message)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val manager = NotificationManagerCompat.from(context)
        // The channel is created on every push. Creating a channel that already exists only
        // updates its name, and on Android 8 and later the channel must exist before notify.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.push_channel))
                .build()
        )
        manager.notify(
            id, NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.title ?: context.getString(R.string.app_name))
                .setContentText(message.body.ifEmpty { message.data.message })
                .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build()
        )
    }

    // The push library registers the token and subscribes the events itself.
    override fun onTokenRefreshed(token: String, pushManager: PushManager) = Unit

    override fun onRegistered(token: String, pushManager: PushManager) = Unit

    private companion object {
        const val CHANNEL_ID = "push"
        const val SPLASH_ACTIVITY = "pl.norririo.treespot.jaworzno.ui.splash.SplashActivity"
    }
}
