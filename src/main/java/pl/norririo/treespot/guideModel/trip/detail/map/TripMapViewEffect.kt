/*
 * One-shot map commands: open the layer dialog, report the new trip direction, or pass the
 * selected or active navigation landmarks.
 */
package pl.norririo.treespot.guideModel.trip.detail.map

import pl.norririo.library.navigationEngine.landmark.Landmark

sealed class TripMapViewEffect {
    object OpenLayerDialog : TripMapViewEffect()

    class ReverseTripDirection(val isReversed: Boolean) : TripMapViewEffect()

    class SelectedCommand(val landmark: Landmark?) : TripMapViewEffect()
    class ActiveCommands(val landmarks: List<Landmark>) : TripMapViewEffect()
}
