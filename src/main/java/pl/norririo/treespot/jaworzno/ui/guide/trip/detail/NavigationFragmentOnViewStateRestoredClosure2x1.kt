package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import android.view.View

internal class NavigationFragmentOnViewStateRestoredClosure2x1(private val fragment: NavigationFragment) :
    (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.navigationViewModel.disableSound()
    }

}
