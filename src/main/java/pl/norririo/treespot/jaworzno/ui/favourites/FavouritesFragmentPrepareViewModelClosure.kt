package pl.norririo.treespot.jaworzno.ui.favourites

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.norririo.treespot.componentFavourites.model.viewData.FavouritesListViewState

internal class FavouritesFragmentPrepareViewModelClosure(
    owner: Any?
) : FunctionReferenceImpl(
    1, owner, FavouritesFragment::class.java, "renderViewState", "renderViewState(Lpl/norririo/treespot/componentFavourites/model/viewData/FavouritesListViewState;)V", 0), Function1<FavouritesListViewState, Unit> {
    override fun invoke(p1: FavouritesListViewState) {
        (receiver as FavouritesFragment).renderViewState(p1)
    }
}
