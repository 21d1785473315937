/*
 * One-off effects sent to the trip content view; ScrollUp is the only case.
 */
package pl.norririo.treespot.guideModel.trip.detail.content

sealed class TripContentViewEffect {
    object ScrollUp : TripContentViewEffect()
}
