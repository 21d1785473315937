/*
 * Validates a route request, then sends it as one HTTP GET to the configured url and decodes the
 * JSON reply into routing results. findRoutes checks the navigation types and point count before
 * any network call, returning the first failed check as an Err; findRoute delegates to it with one
 * type. Exceptions from building, sending or decoding the request become Error.Http.
 */
package pl.norririo.treespot.mapServices.routeFinder

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.accept
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.navigationEngine.navigation.NavigationType
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.treespot.mapServices.routeFinder.navigationType.mtbBike
import pl.norririo.treespot.mapServices.routeFinder.navigationType.testBike
import pl.norririo.treespot.mapServices.routeFinder.navigationType.trekkingBike

class HttpRouteFinder(
    private val url: String,
    private val httpClient: HttpClient,
) {
    /**
     * Request types are matched by equality against this list; the whole list is returned in
     * UnsupportedNavigationType.
     */
    private val supportedTypes = listOf(
        NavigationTypes.bike,
        NavigationTypes.foot,
        NavigationTypes.car,
        NavigationTypes.testBike,
        NavigationTypes.mtbBike,
        NavigationTypes.trekkingBike,
        NavigationTypes.roadBike,
    )

    suspend fun findRoutes(
        navigationType: List<NavigationType>,
        points: List<LatLng>,
        withPredictions: Boolean = false,
    ): Result<List<RoutingResult>, Error> {
        if (navigationType.isEmpty()) {
            return Err(Error.MissingNavigationType)
        }
        // Stops at the first unsupported type: for [bike, a, b] with a and b unsupported, only a
        // is reported.
        navigationType.forEach { type ->
            if(supportedTypes.contains(type).not()) {
                return Err(Error.UnsupportedNavigationType(type, supportedTypes))
            }
        }
        // Checked after the type checks, so an empty type list with one point yields
        // MissingNavigationType, not NotEnoughPoints.
        if (points.size < 2) {
            return Err(Error.NotEnoughPoints())
        }

        return runCatching {
            val response = httpClient.prepareRequest {
                url(this@HttpRouteFinder.url)
                // Makes non-success status codes throw, so they reach getOrElse and become
                // Error.Http instead of being decoded.
                expectSuccess = true
                accept(ContentType.Application.Json.withParameter("version", "2"))
                // Each point adds its own lat and lng pair in list order, so two points give lat,
                // lng, lat, lng.
                points.forEach { point ->
                    parameter("lat", point.latitude)
                    parameter("lng", point.longitude)
                }
                navigationType.forEach {
                    parameter("type", it.rawType)
                }
                parameter("withPredictions", withPredictions)
                method = HttpMethod.Get
            }.execute()

            val result = response.body<List<RoutingResult>>()

            Ok(result)
        }.getOrElse { exception ->
            Err(Error.Http(exception.mapCallError()))
        }
    }

    suspend fun findRoute(
        navigationType: NavigationType,
        points: List<LatLng>,
        withPredictions: Boolean = false,
    ): Result<RoutingResult, Error> {
        // Sends a one-element type list and keeps only the first decoded result.
        return findRoutes(listOf(navigationType), points, withPredictions)
            .map { it.first() }
    }

    sealed class Error {
        data class Http(val httpError: HttpError) : Error()
        class NotEnoughPoints(val message: String = "Request have to contain atleast two points") : Error()
        object MissingNavigationType : Error()
        data class UnsupportedNavigationType(
            val requestType: NavigationType,
            val correctTypes: List<NavigationType>,
        ) : Error()

        object Unknown : Error()
    }
}
