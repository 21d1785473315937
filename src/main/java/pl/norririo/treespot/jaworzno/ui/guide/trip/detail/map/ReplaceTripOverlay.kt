/*
 * Swaps the fragment's trip tile overlay on the given map. The old overlay, if any, is removed
 * first, and the newly added one is stored back on the fragment.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.TileOverlayOptions

internal class ReplaceTripOverlay(private val tileOverlay: TileOverlayOptions, private val fragment: TripDetailMapFragment) : (GoogleMap) -> Unit {
    override fun invoke(map: GoogleMap) {
        fragment.tripOverlay?.remove()
        fragment.tripOverlay = map.addTileOverlay(tileOverlay)
    }
}
