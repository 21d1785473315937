package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import android.view.View
import android.widget.ImageView
import pl.norririo.treespot.jaworzno.R

internal class TripDetailFeatureFragmentRenderViewStateClosure1x2(private val fullScreenButton: ImageView,
                                 private val fragment: TripDetailFeatureFragment
) : (View) -> Unit{
    override fun invoke(p1: View) {
        fullScreenButton.setImageResource(R.drawable.map_full_screen_false_icon)
        fragment.featureViewModel.fullScreenStateChanged(true)
    }
}
