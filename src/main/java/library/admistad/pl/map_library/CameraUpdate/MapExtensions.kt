/*
 * Reads the map camera's current zoom level as a property of GoogleMap.
 */
package library.admistad.pl.map_library.CameraUpdate

import com.google.android.gms.maps.GoogleMap

val GoogleMap.zoom: Float get() = cameraPosition.zoom
