/*
 * Starts WeatherActivity against a local GuideServer loaded from an SQL data file, pointing the
 * app's base URL at it through a system property. It checks the current weather, the weather after
 * scrolling the time list, and the error view when the server has no data. The answers arrive off
 * the main thread, so idleUntil alternates running the main looper with short real sleeps until a
 * condition holds. After each test the server is stopped and the property cleared, so later tests
 * do not reach a dead server.
 */
package pl.norririo.treespot.featureWeather

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.android_weather_library.R
import pl.norririo.stubs.GuideServer
import pl.norririo.framework.core_treespot_framework.configuration.useTestTreespotApplication
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class WeatherActivityTest {
    /**
     * Set by start; it stays null if a test fails before a server is started, hence the safe call
     * in stop.
     */
    private var server: GuideServer? = null

    @Before fun appSettings() {
        useTestTreespotApplication()
    }

    @After fun stop() {
        server?.stop()
        System.clearProperty(TreespotApplication.BASE_URL_PROPERTY)
    }

    private fun start(data: File): Activity {
        server = GuideServer(0, data).apply { start() }
        // The base URL is built from the port the started server reports.
        System.setProperty(TreespotApplication.BASE_URL_PROPERTY, "http://127.0.0.1:${server!!.port}/")
        val activity = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
        // The progress view hides once loading ends, whether data or an error came back.
        idleUntil { !activity.findViewById<View>(R.id.progress).isShown }
        return activity
    }

    /**
     * Waits at most 500 rounds, each of 20 ms of looper time and 10 ms of real sleep: about 5 s
     * real before failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Reads the texts of the condition rows currently laid out, in child order.
     */
    private fun Activity.conditions() = findViewById<RecyclerView>(R.id.conditions).let { list ->
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test fun showsTheWeatherNowAndOfTheSelectedTime() {
        // The data file path is relative to the working directory the tests run in.
        val activity = start(File("stubs/sample-data.sql"))
        idleUntil { activity.text(R.id.temperature).isNotEmpty() }
        assertEquals("12°C", activity.text(R.id.temperature))
        assertEquals("light rain", activity.text(R.id.description))
        assertEquals(listOf("1012 hPa", "75%", "81%", "0.40 mm", "15 km/h", "SW"), activity.conditions())

        // the list: now, +3 h, +6 h, +24 h, +48 h (the forecast's first entry is the current one, left out)
        val items = activity.findViewById<RecyclerView>(R.id.items)
        // Scrolls three item widths to reach the fourth item, +24 h in the list described above.
        items.smoothScrollBy(3 * items.getChildAt(0).width, 0)
        idleUntil { activity.text(R.id.temperature) == "-1°C" }
        assertEquals("snow", activity.text(R.id.description))
        // In this expectation wind speed comes before precipitation, unlike the order in the
        // current weather.
        assertEquals(listOf("1008 hPa", "100%", "90%", "22 km/h", "2.50 mm", "N"), activity.conditions())
    }

    @Test fun serverErrorShowsTheErrorView() {
        // An empty temporary file gives the server no weather data, so loading ends in the error
        // view.
        val activity = start(File.createTempFile("no-weather", ".sql").apply { deleteOnExit() })
        assertTrue(activity.findViewById<View>(R.id.error_view).isShown)
        assertEquals("", activity.text(R.id.temperature))
    }
}
