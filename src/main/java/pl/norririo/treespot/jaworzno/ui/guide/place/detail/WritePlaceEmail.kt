/*
 * When invoked as a no-argument function, calls writeTo on the place's email with the fragment's
 * context.
 */
package pl.norririo.treespot.jaworzno.ui.guide.place.detail

import pl.norririo.treespot.guideCommon.place.PlaceDetail

internal class WritePlaceEmail(
    private val placeDetail: PlaceDetail,
    private val fragment: PlaceDetailFragment
) : () -> Unit {
    override fun invoke() {
        placeDetail.email.writeTo(fragment.requireContext())
    }
}
