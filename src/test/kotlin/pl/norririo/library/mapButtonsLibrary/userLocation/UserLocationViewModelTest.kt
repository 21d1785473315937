/*
 * Drives UserLocationViewModel through button presses, simulated fixes and a move of the map by
 * hand, recording its one-shot effects and its button state. The model is built through a
 * ViewModelProvider with CoroutinePermissions, a fixed 90° bearing and a 100 ms location request.
 * Each press or fix is followed by idling the main looper, so queued work runs before anything is
 * checked.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class UserLocationViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val locations = shadowOf(app.getSystemService(LocationManager::class.java))
    /**
     * A constant bearing of 90°, which is the rotation expected while following with rotation.
     */
    private val heading = object : FollowRotationController {
        override fun bearings() = flowOf(90.0)
    }
    private val store = ViewModelStore()
    private val model = ViewModelProvider(store, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            UserLocationViewModel(CoroutinePermissions.instance, heading, LocationRequest.create().setInterval(100)) as T
    }).get(UserLocationViewModel::class.java)
    private val effects = mutableListOf<Any>()

    /**
     * Clearing the store clears the model after each test.
     */
    @After
    fun clear() = store.clear()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun press() = model.onUserLocationButtonClicked().also { idle() }

    private fun move(latitude: Double) = locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        longitude = 19.28
        time = System.currentTimeMillis()
    }).also { idle() }

    /**
     * Map effects become short strings such as "show 50.2"; any other effect is returned as it is.
     */
    private fun last() = when (val effect = effects.last()) {
        is UserLocationViewEffect.ShowUserPosition -> "show ${effect.position.latitude}"
        is UserLocationViewEffect.MoveToPoint -> "move ${effect.position.latitude}"
        else -> effect
    }

    @Test
    fun pressesShowAndFollowThenTurnTheMapUntilItIsMovedByHand() {
        // Each event is taken only once, so effects holds every effect in the order it was
        // delivered.
        model.effectData.observeForever { it.getContentIfNotHandled()?.let(effects::add) }
        model.start()
        press()
        // Pressing before any permission is granted yields the NoPermission effect.
        assertEquals(UserLocationViewEffect.NoPermission, last())

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // A fix exists before the press, so the press is expected to show that fix.
        move(50.20)
        press()
        assertEquals("show 50.2" to UserLocationButtonState.FOLLOW, last() to model.userLocationState)
        move(50.21)
        // While following, a new fix moves the map to it.
        assertEquals("move 50.21", last())

        press()
        // Pressing again while following turns on rotation with the 90° bearing.
        assertEquals(UserLocationViewState(UserLocationButtonState.FOLLOW_ROTATION, 90f), model.stateData.value)
        // Moving the map by hand is expected to stop following and reset the rotation to 0, so the
        // fix at 50.22 brings no new move and the last effect stays "move 50.21".
        model.onUserMovedMap()
        move(50.22)
        assertEquals(UserLocationViewState(UserLocationButtonState.IDLE, 0f) to "move 50.21", model.stateData.value to last())
    }
}
