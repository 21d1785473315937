// Stands in for FirebaseMessagingService of com.google.firebase:firebase-messaging: the app's service receives a newly
// issued token (started by FirebaseMessaging with NEW_TOKEN); messages are delivered by the caller, which calls
// onMessageReceived with a RemoteMessage it builds, since no messages arrive without Google Play services.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onNewToken(token: String) = Unit

    open fun onMessageReceived(message: RemoteMessage) = Unit

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == NEW_TOKEN) onNewToken(intent.getStringExtra(FirebaseMessaging.TOKEN)!!)
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    internal companion object {
        const val NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
    }
}
