/*
 * Serializable list of points, with altitude, that a found route passes through.
 */
package pl.norririo.library.navigationEngine.foundRoute

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt

@Serializable
data class Trace(val points: List<LatLngAlt>) {
    fun isNotEmpty() = points.isNotEmpty()
}
