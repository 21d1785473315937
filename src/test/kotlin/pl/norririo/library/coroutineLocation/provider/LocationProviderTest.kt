/*
 * Checks the coroutine location helpers against Robolectric's shadow LocationManager. The first
 * test covers a one-shot last-location read, whose result depends on granted permissions and
 * enabled providers. The second covers a continuous observer and a one-shot waiter, both fed by
 * simulated fixes. Permissions are granted through the shadow application, fixes are pushed with
 * simulateLocation, and they are delivered by idling the main looper.
 */
package pl.norririo.library.coroutineLocation.provider

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.treespot.jaworzno.AppTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(AppTestRunner::class)
class LocationProviderTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager = shadowOf(app.getSystemService(LocationManager::class.java))
    private val permissions = CoroutinePermissions.instance

    /**
     * Builds a GPS fix that differs only by latitude and is stamped with the current time.
     */
    private fun location(latitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        longitude = 19.28
        time = System.currentTimeMillis()
    }

    @Test
    fun lastLocationDependsOnPermissionAndProviders() = runBlocking {
        // Nothing has been granted yet, so the read is expected to stop at the permission check.
        assertEquals(LocationState.NoPermission, getLastLocation(permissions))

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val location = location(50.2)
        manager.simulateLocation(location)
        val state = permissions.getLastLocation()
        assertEquals(LocationState.Success(location), state)
        // The cached read is expected to return the very same state object, not just an equal one.
        assertSame(state, getLastCachedLocation())

        // Permissions stay granted, so the only change here is the disabled location setting.
        manager.setLocationEnabled(false)
        assertEquals(LocationState.LocationDisabled, getLastLocation(permissions))
    }

    @Test
    fun updatesReachObserverAndWaiter() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // Unconfined runs each started coroutine on this thread until its first suspension, so the
        // observer and the waiter are both listening before the first fix is simulated.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val request = LocationRequest.create().setInterval(1000)
        val seen = mutableListOf<Location>()
        val job = scope.observeLocation(request, permissions) { seen += it }
        val waited = scope.async { request.waitForLocation(permissions, rateAfterFailure = 3) }
        val first = location(50.2)
        manager.simulateLocation(first)
        // Runs the work queued on the main looper, where the fix reaches both listeners;
        // getCompleted below throws if the waiter has not finished.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(first, waited.getCompleted())

        // Cancelling the observer job must stop its updates, so the second fix at 50.3 never
        // reaches seen, which keeps only the first.
        job.cancel()
        manager.simulateLocation(location(50.3))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(first), seen)
    }
}
