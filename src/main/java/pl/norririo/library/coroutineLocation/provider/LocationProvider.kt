package pl.norririo.library.coroutineLocation.provider

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions

@Volatile
private var cachedLocation: LocationState = LocationState.NoLocation

/** The state of the last location read or received, without asking for anything. */
fun getLastCachedLocation(): LocationState = cachedLocation

@get:JvmName("lastCachedLocation")
val lastCachedLocation: LocationState
    get() = cachedLocation

private val SuspendPermissions.locationManager
    get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

/** Enabled providers (passive one aside) after asking for location access; null when it is denied. */
private suspend fun SuspendPermissions.enabledProviders(): List<String>? {
    val granted = request(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION) ||
        context.checkSelfPermission(ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    return if (granted) locationManager.getProviders(true) - LocationManager.PASSIVE_PROVIDER else null
}

/** The newest location the device knows, asking for the permission when needed. */
suspend fun getLastLocation(permissions: SuspendPermissions): LocationState {
    val providers = permissions.enabledProviders()
    val manager = permissions.locationManager
    val state = when {
        providers == null -> LocationState.NoPermission
        providers.isEmpty() -> LocationState.LocationDisabled
        else -> manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
            ?.let { LocationState.Success(it) } ?: LocationState.NoLocation
    }
    cachedLocation = state
    return state
}

@JvmName("getLastLocationWith")
suspend fun SuspendPermissions.getLastLocation(): LocationState = getLastLocation(this)

private fun LocationManager.updates(providers: List<String>, interval: Long) = callbackFlow {
    val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            cachedLocation = LocationState.Success(location)
            trySend(location)
        }

        override fun onProviderEnabled(provider: String) = Unit
        override fun onProviderDisabled(provider: String) = Unit
        @Deprecated("Not called from API 29 on")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit
    }
    providers.forEach { requestLocationUpdates(it, interval, 0f, listener, Looper.getMainLooper()) }
    awaitClose { removeUpdates(listener) }
}

/** Delivers every new location at the request's interval until the returned job is cancelled. */
fun CoroutineScope.observeLocation(
    request: LocationRequest,
    permissions: SuspendPermissions,
    onLocation: (Location) -> Unit
): Job = launch {
    val providers = permissions.enabledProviders()
    if (!providers.isNullOrEmpty()) permissions.locationManager.updates(providers, request.interval).collect(onLocation)
}

/**
 * The next fresh location, or null without permission, with location off, or when none comes
 * within the request's interval and [rateAfterFailure] more intervals.
 */
suspend fun LocationRequest.waitForLocation(permissions: SuspendPermissions, rateAfterFailure: Int): Location? {
    val providers = permissions.enabledProviders()
    if (providers.isNullOrEmpty()) return null
    return withTimeoutOrNull(interval * (rateAfterFailure + 1)) {
        permissions.locationManager.updates(providers, interval).first()
    }
}
