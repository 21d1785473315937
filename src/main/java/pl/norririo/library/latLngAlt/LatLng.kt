/*
 * A point given by latitude and longitude, read as degrees.
 */
package pl.norririo.library.latLngAlt

interface LatLng {
    val latitude: Double
    val longitude: Double
}
