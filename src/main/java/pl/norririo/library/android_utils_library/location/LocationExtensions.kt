/*
 * Converts between Android Location, this library's LatLng and LatLngAlt, and Google Maps LatLng,
 * and reads the point out of a LocationState.
 */
package pl.norririo.library.android_utils_library.location

import android.location.Location
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt

fun Location.toLatLngAlt(): LatLngAlt = LatLngAlt.create(latitude, longitude, altitude)

/**
 * Google Maps LatLng has no altitude, so the altitude is lost in this conversion.
 */
fun LatLng.toGoogleLatLng() = com.google.android.gms.maps.model.LatLng(latitude, longitude)

fun com.google.android.gms.maps.model.LatLng.toLatLngAlt(): LatLngAlt = LatLngAlt.create(latitude, longitude)

// The point of a found location, none otherwise
fun LocationState.toLatLngAlt(): LatLngAlt? = (this as? LocationState.Success)?.location?.toLatLngAlt()
