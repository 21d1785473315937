/*
 * Adapts the fragment's resolveEffect into a (PlaceDetailViewEffect) -> Unit function value,
 * handing each effect to the fragment unchanged.
 */
package pl.norririo.treespot.jaworzno.ui.guide.place.detail

import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewEffect

internal class ResolvePlaceDetailViewEffect(
    private val receiver: PlaceDetailFragment
) : (PlaceDetailViewEffect) -> Unit {
    override fun invoke(effect: PlaceDetailViewEffect) {
        receiver.resolveEffect(effect)
    }
}
