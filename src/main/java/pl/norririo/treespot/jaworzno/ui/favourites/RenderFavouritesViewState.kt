/*
 * Passes each favourites list view state to renderViewState on the held receiver, which must be a
 * FavouritesFragment or the cast throws.
 */
package pl.norririo.treespot.jaworzno.ui.favourites

import pl.norririo.treespot.componentFavourites.model.viewData.FavouritesListViewState

internal class RenderFavouritesViewState(
    private val receiver: Any?
) : Function1<FavouritesListViewState, Unit> {
    override fun invoke(viewState: FavouritesListViewState) {
        (receiver as FavouritesFragment).renderViewState(viewState)
    }
}
