/*
 * Adapts the fragment's resolveEvent extension into a plain function, so each TripMapViewEffect is
 * handled with the fragment as receiver.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail.map

import pl.norririo.treespot.guideModel.trip.detail.map.TripMapViewEffect

internal class ResolveTripMapViewEffect(private val fragment: TripDetailMapFragment) :
    (TripMapViewEffect) -> Unit {

    override fun invoke(effect: TripMapViewEffect) {
        with(fragment) { effect.resolveEvent() }
    }

}
