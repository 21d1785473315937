/*
 * Search contract that takes the province as an enum, as a raw id or not at all; the enum overload
 * forwards the province's id, and httpVersion returns the HTTP-backed implementation.
 */
package pl.norririo.treespot.mapServices.locationFinder

import io.ktor.client.HttpClient
import pl.norririo.library.latLngAlt.LatLng

interface OsmRepository {

    suspend fun query(query: String, userPosition: LatLng, province: Province): List<LocationResult> {
        return query(query, userPosition, province.id)
    }

    suspend fun query(query: String, userPosition: LatLng, province: Int): List<LocationResult>
    suspend fun query(query: String, userPosition: LatLng): List<LocationResult>

    companion object {
        fun httpVersion(httpClient: HttpClient): OsmRepository {
            return HttpOsmRepository(httpClient)
        }
    }
}
