package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

internal class TripDetailFeatureFragmentPrepareSlidingViewTripSlideCallbackClosure(private val fragment: TripDetailFeatureFragment) : (Int) -> Unit {
    override fun invoke(p1: Int) = fragment.onStateChanged(p1)
}
