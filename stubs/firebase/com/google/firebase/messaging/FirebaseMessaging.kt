// Stands in for FirebaseMessaging of com.google.firebase:firebase-messaging, which issues no token without Google Play
// services. Here the token is issued on the device, once, and kept in the app's preferences; when first issued it is
// handed to the app's messaging service (the one declared with com.google.firebase.MESSAGING_EVENT) as a new token.
package com.google.firebase.messaging

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor(private val context: Context) {

    val token: Task<String>
        get() = Tasks.forResult(synchronized(FirebaseMessaging) { preferences.getString(TOKEN, null) ?: issueToken() })

    private val preferences get() = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE)

    private fun issueToken() = UUID.randomUUID().toString().also { token ->
        preferences.edit().putString(TOKEN, token).apply()
        val service = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName)
        context.packageManager.resolveService(service, 0)?.serviceInfo?.let {
            context.startService(Intent(FirebaseMessagingService.NEW_TOKEN).setClassName(it.packageName, it.name).putExtra(TOKEN, token))
        }
    }

    companion object {
        internal const val TOKEN = "token"

        /** Set by [com.google.firebase.provider.FirebaseInitProvider] when the process starts. */
        internal lateinit var appContext: Context

        @JvmStatic
        fun getInstance() = FirebaseMessaging(appContext)
    }
}
