package pl.norririo.treespot.jaworzno.ui.favourites

import pl.norririo.treespot.componentFavourites.model.viewData.FavouritesListViewState

internal class FavouritesFragmentPrepareViewModelClosure(
    private val receiver: Any?
) : Function1<FavouritesListViewState, Unit> {
    override fun invoke(p1: FavouritesListViewState) {
        (receiver as FavouritesFragment).renderViewState(p1)
    }
}
