/*
 * A (View) -> Unit click handler that asks the fragment's navigationViewModel to hide the top
 * panel.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import android.view.View

internal class HideNavigationTopPanel(private val fragment: NavigationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.navigationViewModel.hideTopPanel()
    }

}
