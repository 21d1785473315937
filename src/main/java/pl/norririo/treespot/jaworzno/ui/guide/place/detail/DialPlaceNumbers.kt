/*
 * Wraps dialing a place's phone numbers as a no-argument function built from the place detail and
 * its fragment.
 */
package pl.norririo.treespot.jaworzno.ui.guide.place.detail

import pl.norririo.treespot.guideCommon.place.PlaceDetail

internal class DialPlaceNumbers(
    private val placeDetail: PlaceDetail,
    private val fragment: PlaceDetailFragment
) : () -> Unit {
    override fun invoke() {
        // requireContext throws when the fragment is not attached to a context.
        placeDetail.numbers.openDialer(
            fragment.requireContext(),
            fragment.childFragmentManager
        )
    }
}
