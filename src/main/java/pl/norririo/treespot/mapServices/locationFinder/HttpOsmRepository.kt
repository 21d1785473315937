/*
 * Searches a remote location-finder service over HTTP for places matching a text query. Both query
 * overloads go through executeHttpQuery and differ only in whether a province id is sent, while
 * the user's position is sent as lat and lng. Any failure gives an empty list.
 */
package pl.norririo.treespot.mapServices.locationFinder

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import pl.norririo.library.latLngAlt.LatLng

internal class HttpOsmRepository(private val client: HttpClient) : OsmRepository {

    private val baseUrl = "https://api.mapservice.example/location-finder/locations"

    override suspend fun query(query: String, userPosition: LatLng, province: Int): List<LocationResult> {
        return executeHttpQuery(query = query, locationId = province, position = userPosition)
    }

    override suspend fun query(query: String, userPosition: LatLng): List<LocationResult> {
        return executeHttpQuery(query = query, locationId = null, position = userPosition)
    }

    private suspend fun executeHttpQuery(
        query: String,
        locationId: Int?,
        position: LatLng?
    ): List<LocationResult> {
        return try {
            val statement = client.prepareGet {
                url(baseUrl)
                parameter("query", query)
                // A null id leaves province_id out, so the search is not limited to one province.
                locationId?.let { parameter("province_id", locationId) }
                position?.let {
                    parameter("lat", it.latitude)
                    parameter("lng", it.longitude)
                }
            }
            statement.execute().body<List<LocationResult>>()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }
}
