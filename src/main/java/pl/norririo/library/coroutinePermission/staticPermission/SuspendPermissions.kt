package pl.norririo.library.coroutinePermission.staticPermission

import android.content.Context

interface SuspendPermissions {

    /** The application context the permissions are checked against. */
    val context: Context

    /** Asks the user for the permissions not yet granted; true when all of them are granted. */
    suspend fun request(vararg permissions: String): Boolean
}
