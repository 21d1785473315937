/*
 * KML helpers over the DOM: turn a NodeList into an iterable, and parse a coordinates string into
 * points.
 */
package pl.norririo.library.android_utils_library.files

import org.w3c.dom.Node
import org.w3c.dom.NodeList
import pl.norririo.library.latLngAlt.LatLngAlt

fun NodeList.toIterable(): Iterable<Node> = (0 until length).map { item(it) }

// KML <coordinates>: tuples "longitude,latitude[,altitude]" separated by white space.
fun toLatLngAlts(coordinates: String): List<LatLngAlt> =
    coordinates.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.map { tuple ->
        val values = tuple.split(",").map { it.toDouble() }
        // KML puts longitude first, hence the swap, and a missing altitude becomes 0.0. Example:
        // "19.9,50.0" gives latitude 50.0, longitude 19.9, altitude 0.0.
        LatLngAlt.create(values[1], values[0], values.getOrElse(2) { 0.0 })
    }
