/*
 * Checks LatLngAlt distance and degree-minute-second formatting, and that its JSON and protobuf
 * serializers read back what they write.
 */
package pl.norririo.library.latLngAlt

import kotlinx.serialization.json.Json
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.Assert.assertEquals
import org.junit.Test
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer
import pl.norririo.library.navigationEngine.foundRoute.FoundRoute
import pl.norririo.library.navigationEngine.foundRoute.Trace

class LatLngAltTest {

    /**
     * 111,195 m is 6,371 km times π/180, and the check allows 1 m either way.
     */
    @Test
    fun distanceAndCoordinateFormat() {
        // one degree along a meridian
        assertEquals(111_195.0, LatLngAlt.create(50.0, 19.0).distanceToPoint(LatLngAlt.create(51.0, 19.0)).inMeters, 1.0)
        // 0.2° is 12'00.0", and 0.28° is 16.8', that is 16'48.0"; the negative longitude gives W.
        assertEquals("50°12'00.0\"N 19°16'48.0\"W", LatLngAlt.create(50.2, -19.28).toGeographicCoordinateFormat())
    }

    @Test
    fun serializersRoundTrip() {
        val json = """{"latitude":50.2,"longitude":19.28}"""
        val latLng = Json.decodeFromString(LatLngSerializer, json)
        assertEquals(LatLngAlt.create(50.2, 19.28), latLng)
        // Encoding gives back the same text, key order included.
        assertEquals(json, Json.encodeToString(LatLngSerializer, latLng))
        // a found route in protobuf, as OnlineRouteFinder reads it
        val route = FoundRoute(true, Trace(listOf(LatLngAlt.create(50.2, 19.28, 250.0), LatLngAlt.create(50.21, 19.3))))
        // The altitude 250.0 on the first point must survive the protobuf round trip, while the
        // second point has none.
        assertEquals(route, ProtoBuf.decodeFromByteArray(FoundRoute.serializer(), ProtoBuf.encodeToByteArray(FoundRoute.serializer(), route)))
    }
}
