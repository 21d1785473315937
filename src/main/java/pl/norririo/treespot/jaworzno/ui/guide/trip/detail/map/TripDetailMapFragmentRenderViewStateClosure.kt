package pl.norririo.treespot.jaworzno.ui.guide.trip.detail.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.TileOverlayOptions

internal class TripDetailMapFragmentRenderViewStateClosure(private val tileOverlay: TileOverlayOptions) : (GoogleMap) -> Unit {
    override fun invoke(it: GoogleMap) {
        it.addTileOverlay(tileOverlay)
    }
}
