/*
 * Stores a LatLngAlt in a Bundle as one double array and rebuilds it from that array.
 */
package pl.norririo.treespot.coretreespotbridge.extensions

import android.os.Bundle
import pl.norririo.library.latLngAlt.LatLngAlt

private const val LAT_LNG_ALT = "latLngAlt"

/**
 * The order is latitude, longitude, altitude, which getLatLngAlt reads back as indices 0, 1 and 2.
 */
fun Bundle.putLatLngAlt(latLngAlt: LatLngAlt): Bundle =
    apply { putDoubleArray(LAT_LNG_ALT, doubleArrayOf(latLngAlt.latitude, latLngAlt.longitude, latLngAlt.altitude)) }

// The point put by putLatLngAlt, null when none
fun Bundle.getLatLngAlt(): LatLngAlt? = getDoubleArray(LAT_LNG_ALT)?.let { LatLngAlt.create(it[0], it[1], it[2]) }
