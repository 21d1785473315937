/*
 * Runs HttpRouteFinder against a local HTTP server that answers /route with 503 and no body, and
 * records the query and Accept header it received. The test checks that the finder reports the
 * status as an Http error. It also checks the NotEnoughPoints and UnsupportedNavigationType
 * refusals.
 */
package pl.norririo.treespot.mapServices.routeFinder

import com.github.michaelbull.result.getError
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.navigation.NavigationType
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.mapServices.routeFinder.navigationType.mtbBike

// Robolectric: the HTTP engine reads android.os.Build when it finds it on the class path
@RunWith(AppTestRunner::class)
class HttpRouteFinderTest {

    @Test
    fun asksForTheRouteAndReportsRefusals() = runBlocking {
        var request: Pair<String?, String?>? = null
        // Port 0 lets the system pick a free port, which is read back from server.address. A
        // backlog of 0 leaves the default in place.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/route") {
                request = it.requestURI.query to it.requestHeaders.getFirst("Accept")
                // A length of -1 sends the 503 with no response body.
                it.sendResponseHeaders(503, -1)
                it.close()
            }
            start()
        }
        val finder = HttpRouteFinder("http://127.0.0.1:${server.address.port}/route", HttpClient())
        val points = listOf(LatLngAlt.create(50.2, 19.27), LatLngAlt.create(50.21, 19.26))
        try {
            assertEquals(HttpRouteFinder.Error.Http(HttpError.Status(503)), finder.findRoute(NavigationTypes.mtbBike, points).getError())
            // Each point adds one lat and one lng value, in point order, followed by the type's
            // name and withPredictions=false. The Accept header asks for version 2 of the JSON.
            assertEquals("lat=50.2&lat=50.21&lng=19.27&lng=19.26&type=mtbBike&withPredictions=false" to "application/json; version=2", request)

            // A single point is refused as not enough.
            assertTrue(finder.findRoute(NavigationTypes.foot, points.take(1)).getError() is HttpRouteFinder.Error.NotEnoughPoints)
            assertTrue(finder.findRoute(NavigationType("boat"), points).getError() is HttpRouteFinder.Error.UnsupportedNavigationType)
        } finally {
            // The server is stopped even when an assertion fails, with no delay.
            server.stop(0)
        }
    }
}
