/*
 * A (View) -> Unit click handler that turns sound on through the fragment's navigationViewModel.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import android.view.View

internal class EnableNavigationSound(private val fragment: NavigationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.navigationViewModel.enableSound()
    }

}
