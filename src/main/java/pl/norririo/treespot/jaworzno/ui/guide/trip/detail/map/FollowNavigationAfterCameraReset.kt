/*
 * Map camera callback that, whether the camera move finishes or is cancelled, waits 500 ms in the
 * fragment's lifecycle scope and then switches the user location button to follow navigation.
 */
package pl.norririo.treespot.jaworzno.ui.guide.trip.detail.map

import androidx.lifecycle.lifecycleScope

import com.google.android.gms.maps.GoogleMap

import kotlinx.coroutines.delay

import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButtonState

class FollowNavigationAfterCameraReset internal constructor(private val fragment: TripDetailMapFragment) :
    GoogleMap.CancelableCallback {

    override fun onFinish() {
        // The launched block runs only while the fragment's lifecycle is at least CREATED.
        fragment.lifecycleScope.launchWhenCreated {
            delay(500)
            fragment.userLocationViewModel.setButtonState(UserLocationButtonState.FOLLOW_NAVIGATION)
        }
    }

    override fun onCancel() {
       fragment.lifecycleScope.launchWhenCreated {
           delay(500)
           fragment.userLocationViewModel.setButtonState(UserLocationButtonState.FOLLOW_NAVIGATION)
       }
    }

}
