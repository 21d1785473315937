/*
 * Navigates from the trip detail screen to favourites through a fixed navigation action.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import androidx.navigation.fragment.findNavController
import pl.norririo.treespot.jaworzno.R

internal class OpenFavouritesFromTripDetail(private val fragment: TripDetailFeatureFragment) : () -> Unit {
    override fun invoke() {
        // The fragment must be hosted in a navigation graph, otherwise findNavController throws.
        fragment.findNavController()
            .navigate(R.id.action_navTripDetailFragment_to_favourites)
    }
}
