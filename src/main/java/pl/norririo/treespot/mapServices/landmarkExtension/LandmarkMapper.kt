/*
 * Converts a Landmark to and from JSON with the shared commonJson configuration, so both
 * directions use the same format.
 */
package pl.norririo.treespot.mapServices.landmarkExtension

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.navigationEngine.landmark.Landmark

object LandmarkMapper {

    fun fromJson(json: String): Landmark {
        return Serialization.commonJson.decodeFromString(json)
    }

    fun asJson(landmark: Landmark): String {
        return Serialization.commonJson.encodeToString(landmark)
    }
}
