/*
 * A function object that passes each trip detail view effect to the fragment's resolveViewEffect.
 * It holds only that fragment.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import pl.norririo.treespot.guideModel.trip.detail.TripDetailFeatureViewEffect

internal class ResolveTripDetailViewEffect(private val fragment: TripDetailFeatureFragment) : (TripDetailFeatureViewEffect) -> Unit {
    override fun invoke(effect: TripDetailFeatureViewEffect) = fragment.resolveViewEffect(effect)
}
