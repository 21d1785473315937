// Stands in for FirebaseInitProvider of com.google.firebase:firebase-common: declared in the manifest, it hands the
// application context to FirebaseMessaging when the process starts, before Application.onCreate.
package com.google.firebase.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import com.google.firebase.messaging.FirebaseMessaging

class FirebaseInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        FirebaseMessaging.appContext = context!!.applicationContext
        return false
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
