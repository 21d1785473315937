/*
 * Maps LatLngAlt and LatLng to one flat JSON object through the private Coordinates class, so both
 * share a descriptor and wire shape. Decoding always builds a LatLngAlt, and a missing altitude
 * becomes 0.0.
 */
package pl.norririo.library.latLngAlt.serializer.latLng

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt

// {"latitude": .., "longitude": .., "altitude": ..}; altitude may be left out
@Serializable
private class Coordinates(val latitude: Double, val longitude: Double, val altitude: Double = 0.0)

object LatLngAltSerializer : KSerializer<LatLngAlt> {
    override val descriptor = Coordinates.serializer().descriptor

    override fun serialize(encoder: Encoder, value: LatLngAlt) =
        encoder.encodeSerializableValue(Coordinates.serializer(), Coordinates(value.latitude, value.longitude, value.altitude))

    override fun deserialize(decoder: Decoder): LatLngAlt =
        decoder.decodeSerializableValue(Coordinates.serializer()).run { LatLngAlt.create(latitude, longitude, altitude) }
}

object LatLngSerializer : KSerializer<LatLng> {
    override val descriptor = LatLngAltSerializer.descriptor

    override fun serialize(encoder: Encoder, value: LatLng) =
        LatLngAltSerializer.serialize(encoder, value as? LatLngAlt ?: LatLngAlt.create(value.latitude, value.longitude))

    /**
     * The returned object is a LatLngAlt, keeping any altitude in the input.
     */
    override fun deserialize(decoder: Decoder): LatLng = LatLngAltSerializer.deserialize(decoder)
}
