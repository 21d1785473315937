package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import pl.norririo.treespot.guideModel.trip.detail.TripDetailFeatureViewEffect

internal class TripDetailFeatureFragmentPrepareViewModelClosure(private val fragment: TripDetailFeatureFragment) : (TripDetailFeatureViewEffect) -> Unit {
    override fun invoke(p1: TripDetailFeatureViewEffect) = fragment.resolveViewEffect(p1)
}
