// Stands in for RemoteMessage of com.google.firebase:firebase-messaging: a push message's data and its notification
// part, built by whoever delivers the message to FirebaseMessagingService.onMessageReceived.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>, val notification: Notification? = null) {

    class Notification(val title: String?, val body: String?)
}
