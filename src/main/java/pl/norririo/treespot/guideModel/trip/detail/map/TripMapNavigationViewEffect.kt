/*
 * One-shot camera commands: zoom the map out or reset the camera.
 */
package pl.norririo.treespot.guideModel.trip.detail.map

sealed class TripMapNavigationViewEffect {
    object ZoomOutMap : TripMapNavigationViewEffect()
    object ResetCamera : TripMapNavigationViewEffect()
}
