/*
 * A function object that passes each trip detail view state to the fragment's renderViewState. It
 * holds only that fragment.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import pl.norririo.treespot.guideModel.trip.detail.TripDetailFeatureViewState

internal class RenderTripDetailViewState(private val fragment: TripDetailFeatureFragment) : (TripDetailFeatureViewState) -> Unit {
    override fun invoke(viewState: TripDetailFeatureViewState) = fragment.renderViewState(viewState)
}
