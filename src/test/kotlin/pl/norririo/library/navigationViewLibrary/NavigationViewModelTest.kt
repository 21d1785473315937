/*
 * Drives NavigationViewModel end to end with GPS fixes simulated through Robolectric's
 * LocationManager shadow: a start without location permission, a start after granting it, progress
 * north along a three-point route, a switch to road-bike timing, leaving the route with sound off,
 * and stopping. Fixes go through at(), which first advances the main looper clock by one second,
 * well past the 100 ms request interval, stamps each fix with current times, then runs what it
 * posted. Status effects and spoken commands are collected by observeForever observers, and the
 * ViewModelStore is cleared after each test to end the model.
 */
package pl.norririo.library.navigationViewLibrary

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.google.android.gms.location.LocationRequest
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.navigationEngine.navigation.Navigation
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.library.navigationViewLibrary.viewData.NavigationStatusViewEffect
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class NavigationViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val locations = shadowOf(app.getSystemService(LocationManager::class.java))
    private val store = ViewModelStore()
    private val model = ViewModelProvider(store, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            NavigationViewModel(CoroutinePermissions.instance, LocationRequest.create().setInterval(100)) as T
    }).get(NavigationViewModel::class.java)
    /**
     * The cross sits on the middle route point, so fixes just south of 50.205 have it as the next
     * command.
     */
    private val cross = Landmark.Cross(LatLngAlt.create(50.205, 19.28))
    private val route = listOf(50.20, 50.205, 50.21).map { LatLngAlt.create(it, 19.28) }
    /**
     * Landmarks in route order: the cross, then the finish at the last point.
     */
    private val navigation = Navigation(route, listOf(cross, Landmark.Finish(route.last())), NavigationConfiguration())

    @After
    fun clear() = store.clear()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Longitude defaults to the route's 19.28, so a fix given only a latitude lies on the route.
     */
    private fun at(latitude: Double, longitude: Double = 19.28) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        idle()
    }

    @Test
    fun followsTheRouteIntoThePanelAndSaysEachCommandOnceWhileTheSoundIsOn() {
        val events = mutableListOf<NavigationStatusViewEffect>()
        val said = mutableListOf<Any?>()
        // getContentIfNotHandled yields each effect once, so events records every effect emitted.
        model.navigationStateEvent.observeForever { it.getContentIfNotHandled()?.let(events::add) }
        // Records "out of route" when the model reports it, else the landmark of the next command,
        // or null when there is none.
        model.textToSpeechLiveData.observeForever { said += if (it.isOutOfRoute) "out of route" else it.nextCommand?.landmark }

        model.start(navigation)
        idle()
        // Without granted location permission the start reports NO_PERMISSION rather than
        // following the route.
        assertEquals(LocationError.NO_PERMISSION, model.viewStateData.value?.locationError)

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        model.start(navigation)
        idle()
        // Two fixes just south of the cross, the second closer to it, as when walking north
        // towards it.
        at(50.2048)
        at(50.2049)
        val state = model.viewStateData.value!!
        assertEquals(listOf(cross, Landmark.Finish(route.last())), state.commands.map { it.poi })
        assertEquals(null, state.locationError)
        // Walking 5 km/h along what is left
        assertEquals(state.distanceToFinish!!.inMeters / (5 / 3.6), state.timeToFinishWalk!!.inWholeSeconds.toDouble(), 1.0)
        // The cross is said once although two fixes approached it, so a command is not repeated.
        assertEquals(listOf<Any?>(cross), said)
        // A road bike goes at cycling speed, 15 km/h
        model.navigationType = NavigationTypes.roadBike
        at(50.2049)
        val cycling = model.viewStateData.value!!
        // Here currentTimeToFinish is expected at 15 / 3.6 ≈ 4.17 m/s, the speed of the type just
        // chosen.
        assertEquals(cycling.distanceToFinish!!.inMeters / (15 / 3.6), cycling.currentTimeToFinish!!.inWholeSeconds.toDouble(), 1.0)

        model.disableSound()
        // 19.29 is 0.01° of longitude, about 0.7 km at this latitude, east of the route, far
        // enough to be out of route.
        at(50.2049, 19.29)
        assertEquals(LocationError.OUT_OF_ROUTE, model.viewStateData.value?.locationError)
        // With sound disabled, going out of route adds nothing to said.
        assertEquals(listOf<Any?>(cross), said)

        model.stop()
        assertEquals(false, model.isNavigating())
        // One NavigationStarted for each start call, the one refused for permission included, then
        // NavigationFinished from stop.
        assertEquals(
            listOf(NavigationStatusViewEffect.NavigationStarted, NavigationStatusViewEffect.NavigationStarted, NavigationStatusViewEffect.NavigationFinished),
            events
        )
    }
}
