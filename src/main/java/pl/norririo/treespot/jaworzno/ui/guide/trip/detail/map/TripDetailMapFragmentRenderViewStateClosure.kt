package pl.norririo.treespot.jaworzno.ui.guide.trip.detail.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.TileOverlayOptions

internal class TripDetailMapFragmentRenderViewStateClosure(private val tileOverlay: TileOverlayOptions, private val fragment: TripDetailMapFragment) : (GoogleMap) -> Unit {
    override fun invoke(it: GoogleMap) {
        fragment.tripOverlay?.remove()
        fragment.tripOverlay = it.addTileOverlay(tileOverlay)
    }
}
