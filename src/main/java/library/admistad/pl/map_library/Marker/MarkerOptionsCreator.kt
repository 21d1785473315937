package library.admistad.pl.map_library.Marker

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

// Makes the marker of one item for PoiCreator.
interface MarkerOptionsCreator {
    /**
     * PoiCreator calls this only for single items; cluster markers build their own MarkerOptions.
     */
    fun create(latLng: LatLng, markerIcon: BitmapDescriptor, markerSnippet: String?, markerTitle: String?): MarkerOptions
}
