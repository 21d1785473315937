/*
 * Tests WeatherLoader against a local HTTP server. The first load fetches from the server, a
 * second within the hour comes from cache without a request, and one after the loading time is
 * pushed back over an hour fetches again. A server error reports a failure and stores nothing. The
 * handler records each query and answers with the current status field and a JSON body holding
 * current weather and three forecast items. load() turns the callback into a blocking call by
 * polling.
 */
package pl.norririo.library.android_weather_library.loader

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.android_weather_library.Api
import pl.norririo.library.android_weather_library.model.global.DateType
import pl.norririo.library.android_weather_library.model.global.Weather
import pl.norririo.library.android_weather_library.translator.DescriptionType
import pl.norririo.library.android_weather_library.util.Preferences
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class WeatherLoaderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val queries = mutableListOf<String>()
    /**
     * The handler reads this when each request arrives, so a test can change it before loading.
     */
    private var status = 200
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/weather/api/forecast") { exchange ->
            queries += exchange.requestURI.query
            val body = """{"weather":{"weather":[{"id":500,"main":"","description":"","icon":"10d"}],
                "main":{"temp":12.7,"pressure":1012,"humidity":81},"wind":{"speed":5,"deg":90},"clouds":{"all":75},
                "sys":{"country":"PL","sunrise":1,"sunset":2},"name":"Jaworzno"},
                "forecast":{"city":{"id":1,"name":"Jaworzno","coord":{"lat":50.2,"lon":19.27},"country":"PL"},"cod":"200",
                "message":0,"cnt":3,"list":[${item(0)},${item(3)},${item(6)}]}}""".toByteArray()
            // The body is sent with whatever status is set, including 500.
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    /**
     * Built with the port the server actually bound. The coordinates reappear in the query checked
     * below.
     */
    private val api = Api("http://127.0.0.1:${server.address.port}/", 50.2, 19.27)

    /**
     * Only one digit is padded, so hours 0, 3 and 6 give 00, 03 and 06.
     */
    private fun item(hour: Int) = """{"dt":0,"main":{"temp":10.6,"pressure":1010,"humidity":70},
        "weather":[{"id":800,"main":"","description":"","icon":"01n"}],"rain":{"3h":0.3},"sys":{"pod":"n"},
        "dt_txt":"2030-01-01 0$hour:00:00"}"""

    @After fun stop() = server.stop(0)

    /**
     * Returns the list of weathers on success or the Throwable on failure.
     */
    private fun load(): Any {
        val result = AtomicReference<Any>()
        WeatherLoader(context, api).load(object : WeatherCallback {
            override fun onLoaded(weathers: List<Weather>) = result.set(weathers)
            override fun onFailed(throwable: Throwable) = result.set(throwable)
        })
        // Up to 500 rounds of 10 ms, about 5 s. Each round drains the main looper so callbacks
        // posted there run, then returns as soon as a result is set.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // repeat is inline, so this return leaves load() directly.
            result.get()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }

    @Test fun loadsFromServerThenFromCacheForAnHour() {
        val loaded = load() as List<Weather>
        // radius=10.0 is added to the query alongside the coordinates given to Api.
        assertEquals(listOf("lat=50.2&lon=19.27&radius=10.0"), queries)
        val cached = load() as List<Weather>
        assertEquals(1, queries.size)
        // The cached result must decode to the same values as the fresh one.
        for (weathers in listOf(loaded, cached)) {
            assertEquals(3, weathers.size)
            val now = weathers[0]
            assertEquals(DateType.NOW, now.dateType)
            assertEquals("light rain", now.getDescription(context))
            assertNotNull(now.getIcon(context))
            // Wind speed 5 becomes 18, that is 5 times 3.6.
            assertEquals(listOf(12, 18, 75), listOf(now.temperature, now.windSpeed, now.cloudiness))
            // A wind deg of 90 is described as east.
            assertEquals("east", now.getWindAngleDescription(context, DescriptionType.LONG))
            val next = weathers[1]
            assertEquals(DateType.OTHER, next.dateType)
            assertEquals("clear sky", next.getDescription(context))
            assertEquals(listOf(11, 1010, 70), listOf(next.temperature, next.pressure, next.humidity))
            assertEquals(0.3, next.rain, 0.0)
            // Every item's dt is 0, so these hours come from dt_txt.
            assertEquals(listOf("03", "06"), weathers.drop(1).map { it.getTimeDescription(SimpleDateFormat("HH")) })
        }
        // 3600001 ms is one hour plus one millisecond ago, just past the cache period.
        Preferences.setLoadingTime(context, Date().time - 3600001)
        load()
        assertEquals(2, queries.size)
    }

    @Test fun serverErrorFailsAndCachesNothing() {
        status = 500
        assertTrue(load() is Throwable)
        // A loading time of 0 means nothing was recorded as loaded.
        assertEquals(0L, Preferences.getLoadingTime(context))
        assertTrue(DatabaseLoader(context).weathers.isEmpty())
    }
}
