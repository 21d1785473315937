/*
 * Fetches a route from an HTTP service and decodes the protobuf reply into a FoundRoute. The
 * navigation type and each point become query parameters on one GET request.
 */
package pl.norririo.library.navigationEngine.routeFinder

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.http.HttpHeaders
import kotlinx.serialization.protobuf.ProtoBuf
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.navigationEngine.foundRoute.FoundRoute
import pl.norririo.library.navigationEngine.navigation.NavigationType

class OnlineRouteFinder : RouteFinder() {

    override suspend fun findRoute(
        navigationType: NavigationType,
        points: List<LatLng>
    ): FoundRoute {
        // A new client is built for each call and closed by use; expectSuccess makes a non-2xx
        // status throw instead of returning.
        val response = HttpClient { expectSuccess = true }.use { client -> client.prepareGet("https://tomcat.navigation.example:8443/navigation-data-test/route") {
            header(HttpHeaders.Accept, "application/protobuf")
            parameter("type", navigationType.rawType)
            // Each point adds one latitude and one longitude parameter in list order, so two
            // points send latitude, longitude, latitude, longitude.
            points.forEach {
                parameter("latitude", it.latitude)
                parameter("longitude", it.longitude)
            }
        }.execute() }
        // The body is read as bytes and decoded with the generated FoundRoute serializer.
        return ProtoBuf.decodeFromByteArray(FoundRoute.serializer(), response.call.body())
    }
}
