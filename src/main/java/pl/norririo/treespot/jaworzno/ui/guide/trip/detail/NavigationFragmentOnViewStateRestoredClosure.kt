package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import pl.norririo.library.navigationViewLibrary.viewData.NavigationViewState

internal class NavigationFragmentOnViewStateRestoredClosure(private val fragment: NavigationFragment) :
    (NavigationViewState) -> Unit {
    override fun invoke(p1: NavigationViewState) {
        fragment.renderView(p1)
    }

}
