/*
 * When invoked as a no-argument function, navigates from the place detail screen to favourites
 * through the fragment's navigation controller.
 */
package pl.norririo.treespot.jaworzno.ui.guide.place.detail

import androidx.navigation.fragment.findNavController

import pl.norririo.treespot.jaworzno.R

internal class OpenFavouritesFromPlaceDetail(
    private val fragment: PlaceDetailFragment
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController()
            .navigate(R.id.action_placeDetailFragment_to_favourites)
    }
}
