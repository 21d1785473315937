/*
 * Click handler that leaves full-screen map mode by changing the button icon and reporting false
 * to the fragment's view model.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import android.view.View
import android.widget.ImageView
import pl.norririo.treespot.jaworzno.R

internal class ExitTripMapFullScreen(private val fullScreenButton: ImageView,
                                  private val fragment: TripDetailFeatureFragment
) : (View) -> Unit{
    /**
     * The clicked view is ignored; only the button given at construction is updated.
     */
    override fun invoke(view: View) {
        fullScreenButton.setImageResource(R.drawable.map_full_screen_true_icon)
        fragment.featureViewModel.fullScreenStateChanged(false)
    }
}
