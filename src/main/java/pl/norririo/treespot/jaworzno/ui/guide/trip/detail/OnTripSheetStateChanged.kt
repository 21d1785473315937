/*
 * Passes each sheet state it is called with to the fragment's onStateChanged.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

internal class OnTripSheetStateChanged(private val fragment: TripDetailFeatureFragment) : (Int) -> Unit {
    override fun invoke(state: Int) = fragment.onStateChanged(state)
}
