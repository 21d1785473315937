package pl.norririo.library.navigationEngine.landmark

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt

// A point of a route that navigation announces; given in route order.
@Serializable
sealed class Landmark {
    /**
     * Subclasses are serialized under their class names, so renaming or moving one breaks routes
     * already stored.
     */
    abstract val position: LatLngAlt

    @Serializable
    data class Object(override val position: LatLngAlt) : Landmark()

    @Serializable
    data class Cross(override val position: LatLngAlt) : Landmark()

    @Serializable
    data class Turn(override val position: LatLngAlt, val turnType: TurnType) : Landmark()

    // Always the route's end
    @Serializable
    data class Finish(override val position: LatLngAlt) : Landmark()

    @Serializable
    data class Attraction(override val position: LatLngAlt) : Landmark()
}

// numberValue: the turn in degrees clockwise from straight on; over 180 is a left turn
@Serializable
data class TurnType(val numberValue: Int)
