/*
 * Bottom-sheet callback that restyles a sliding container while the sheet moves and forwards state
 * changes to a listener. The container is found once in the root view. Each slide offset goes to
 * BackgroundCreator, whose drawable replaces the container's background.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import pl.norririo.treespot.guideUi.trip.detail.BackgroundCreator
import pl.norririo.treespot.jaworzno.R

class TripSlideCallback(
    rootView: ViewGroup,
    private val backgroundCreator: BackgroundCreator,
    private val hiddenStateListener: (Int) -> Unit
) :
    BottomSheetBehavior.BottomSheetCallback() {

    /**
     * Resolved once at construction, so rootView must already contain a FrameLayout with
     * R.id.sliding.
     */
    private val sliding = rootView.findViewById<FrameLayout>(R.id.sliding)

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // A new background is assigned on every slide event, using the offset BottomSheetBehavior
        // reports.
        sliding.background = backgroundCreator.onNewOffset(slideOffset)
    }

    // Transitional states are ignored; every settled state is reported.
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> Unit
            BottomSheetBehavior.STATE_SETTLING -> Unit
            // Hidden and all other settled states share one path, and each passes the raw state
            // constant to the listener.
            BottomSheetBehavior.STATE_HIDDEN -> {
                hiddenStateListener.invoke(newState)
            }
            else -> {
                hiddenStateListener.invoke(newState)
            }
        }
    }
}
