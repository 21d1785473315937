package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import pl.norririo.treespot.guideModel.trip.detail.TripDetailFeatureViewState

internal class TripDetailFeatureFragmentPrepareViewModelClosure2(private val fragment: TripDetailFeatureFragment) : (TripDetailFeatureViewState) -> Unit {
    override fun invoke(p1: TripDetailFeatureViewState) = fragment.renderViewState(p1)
}
