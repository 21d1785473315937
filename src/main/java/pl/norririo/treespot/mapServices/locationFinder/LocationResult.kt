/*
 * One place returned by the location search, read from JSON whose icon field is named icon-url and
 * whose position uses LatLngSerializer.
 */
package pl.norririo.treespot.mapServices.locationFinder

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer

@Serializable
data class LocationResult(
    val name: String,
    val subtitle: String,
    @Serializable(LatLngSerializer::class)
    val position: LatLng,
    @SerialName("icon-url")
    val iconUrl: String
)
