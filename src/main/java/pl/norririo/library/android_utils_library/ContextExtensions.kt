/*
 * Context helpers: isDevelop is true when the app's debuggable flag is set, and openDialer opens
 * the dialer with the number filled in, without calling.
 */
package pl.norririo.library.android_utils_library

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri

fun Context.isDevelop(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

fun Context.openDialer(phoneNumber: String) {
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
}
