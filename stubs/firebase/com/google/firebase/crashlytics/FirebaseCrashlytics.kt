// Stands in for FirebaseCrashlytics of com.google.firebase:firebase-crashlytics: without Google's servers there is
// nowhere to send crash reports, so none are collected whatever the switch says.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) = Unit

    companion object {
        /**
         * A new instance on every call, whereas the real getInstance returns one shared instance.
         */
        @JvmStatic
        fun getInstance() = FirebaseCrashlytics()
    }
}
