/*
 * Adapts the fragment's renderViewState extension into a plain function, so each TripMapViewState
 * is rendered with the fragment as receiver.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail.map

import pl.norririo.treespot.guideModel.trip.detail.map.TripMapViewState

internal class RenderTripMapViewState(private val fragment: TripDetailMapFragment) :
    (TripMapViewState) -> Unit {

    override fun invoke(state: TripMapViewState) {
        with(fragment) { state.renderViewState() }
    }

}
