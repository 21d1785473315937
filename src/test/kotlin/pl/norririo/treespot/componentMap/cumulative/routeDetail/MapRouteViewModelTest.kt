/*
 * Drives MapRouteViewModel along a short route with GPS fixes simulated through Robolectric's
 * shadow LocationManager. It records a marker for each textToSpeechFlow emission, so the test can
 * check which announcements are made and how often. A second case checks that the fragment's speak
 * effect passes nothing to TextToSpeech when the effect has nothing to say. Before every fix, at
 * advances the main looper clock, so each fix carries a later timestamp than the one before.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.navigationEngine.navigation.Navigation
import pl.norririo.library.navigationViewLibrary.viewData.TextToSpeechViewEffect
import pl.norririo.treespot.componentMap.cumulative.map.MapRouteDetailFragment
import pl.norririo.treespot.componentMap.cumulative.map.SpeakTextToSpeechEffect
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class MapRouteViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shadow of the system LocationManager pushes simulated fixes to whatever listeners the
     * model has registered.
     */
    private val locations = shadowOf(app.getSystemService(LocationManager::class.java))
    /**
     * Owning the model here means clear() after each test calls its onCleared.
     */
    private val store = ViewModelStore()
    /**
     * The factory ignores the requested class and always builds a new MapRouteViewModel.
     */
    private val model = ViewModelProvider(store, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = MapRouteViewModel() as T
    }).get(MapRouteViewModel::class.java)

    @After
    fun clear() = store.clear()

    // A fix every 3 s, as the request's 2 s interval lets through
    private fun at(latitude: Double, longitude: Double = 19.28) {
        // The clock is advanced before the fix is built, so the time and elapsedRealtimeNanos read
        // below are 3 s later than the previous fix's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // Runs the location callbacks and any work they post, so the model has handled the fix
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun announcesTheNearCommandThenOutOfRouteThenTheEndAlongTheRoute() {
        // Both location permissions are granted before navigation starts, so the model is allowed
        // to receive fixes.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // About 1.1 km due north, with a crossroads half-way
        val cross = Landmark.Cross(LatLngAlt.create(50.205, 19.28))
        // The Finish landmark takes the last of these three points, at latitude 50.21.
        val route = listOf(50.20, 50.205, 50.21).map { LatLngAlt.create(it, 19.28) }
        val navigation = Navigation(route, listOf(cross, Landmark.Finish(route.last())), NavigationConfiguration())
        // Each emission is reduced to one marker. Finished is checked before out of route, which
        // is checked before the next command's landmark.
        val said = mutableListOf<Any?>()
        model.launch {
            model.textToSpeechFlow.collect {
                said += when {
                    it.isFinished -> "finished"
                    it.isOutOfRoute -> "out of route"
                    else -> it.nextCommand?.landmark
                }
            }
        }

        // The looper is idled once after starting, so any setup the model posts runs before the
        // first fix arrives.
        model.startNavigation(navigation)
        shadowOf(Looper.getMainLooper()).idle()
        // This fix and the next lie on the route line about 22 m and 11 m south of the crossroads
        // at 50.205.
        at(50.2048)
        at(50.2049)
        // the crossroads is said once, however many updates find it ahead
        assertEquals(listOf<Any?>(cross), said)
        assertEquals(true, model.navigationActive)

        // Longitude 19.29 is 0.01 degrees east, roughly 700 m at this latitude, so these two fixes
        // are well off the route.
        at(50.2048, 19.29)
        at(50.2049, 19.29)
        // Back on the route at the finish point: this fix produces the finished announcement and
        // makes navigationActive false.
        at(50.21)
        // "out of route" is said once however long the user stays off the route
        assertEquals(listOf(cross, "out of route", "finished"), said)
        assertEquals(false, model.navigationActive)
    }

    @Test
    fun nothingToSayIsNotSpoken() = runBlocking {
        // textToSpeech is assigned directly with a no-op init listener, and the shadow records
        // every text passed to speak.
        val fragment = MapRouteDetailFragment().apply { textToSpeech = TextToSpeech(app) {} }
        // A default TextToSpeechViewEffect is emitted; an empty spoken list afterwards shows that
        // the effect skipped speak.
        SpeakTextToSpeechEffect(fragment).emit(TextToSpeechViewEffect())
        assertEquals(0, shadowOf(fragment.textToSpeech).spokenTextList.size)
    }
}
