/*
 * Adapts the fragment's renderViewState into a (PlaceDetailViewState) -> Unit function value,
 * forwarding each state unchanged.
 */
package pl.norririo.treespot.jaworzno.ui.guide.place.detail

import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewState

internal class RenderPlaceDetailViewState(
    private val receiver: PlaceDetailFragment
) : (PlaceDetailViewState) -> Unit {
    override fun invoke(viewState: PlaceDetailViewState) {
        receiver.renderViewState(viewState)
    }
}
