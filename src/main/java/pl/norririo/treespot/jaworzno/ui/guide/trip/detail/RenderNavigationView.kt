/*
 * A function object that passes each navigation view state to the fragment's renderView. It keeps
 * nothing but that fragment.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import pl.norririo.library.navigationViewLibrary.viewData.NavigationViewState

internal class RenderNavigationView(private val fragment: NavigationFragment) :
    (NavigationViewState) -> Unit {
    override fun invoke(viewState: NavigationViewState) {
        fragment.renderView(viewState)
    }

}
