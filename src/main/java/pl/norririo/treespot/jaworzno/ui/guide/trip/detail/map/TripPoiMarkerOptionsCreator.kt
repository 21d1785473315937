/*
 * Builds Google Maps marker options for trip points of interest from a position, icon, title and
 * snippet.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail.map

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import library.admistad.pl.map_library.Marker.MarkerOptionsCreator

class TripPoiMarkerOptionsCreator internal constructor() : MarkerOptionsCreator {
    override fun create(
        latLng: LatLng,
        markerIcon: BitmapDescriptor,
        markerSnippet: String?,
        markerTitle: String?
    ): MarkerOptions {
        // Title and snippet may be null and are passed on as given, with no defaults filled in.
        return MarkerOptions().position(latLng)
            .icon(markerIcon)
            .title(markerTitle)
            .snippet(markerSnippet)
    }

}
