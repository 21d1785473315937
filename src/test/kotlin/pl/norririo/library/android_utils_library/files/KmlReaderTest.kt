/*
 * Checks that KmlReader returns one list of points per coordinates element, for both LineString
 * and Point placemarks. KML writes longitude first, so the expected triples swap the first two
 * numbers, and a point written without altitude reads as 0.0.
 */
package pl.norririo.library.android_utils_library.files

import org.junit.Assert.assertEquals
import org.junit.Test

class KmlReaderTest {

    @Test
    fun readsEachCoordinatesElementAsOneLineOfPoints() {
        val kml = """<?xml version="1.0" encoding="UTF-8"?>
            <kml xmlns="http://www.opengis.net/kml/2.2"><Document>
              <Placemark><LineString><coordinates>
                19.27,50.2,250 19.28,50.21,260
              </coordinates></LineString></Placemark>
              <Placemark><Point><coordinates>19.3,50.22</coordinates></Point></Placemark>
            </Document></kml>"""
        // read() parses the whole in-memory document.
        val lines = KmlReader(kml.byteInputStream()).read()
        assertEquals(
            listOf(listOf(Triple(50.2, 19.27, 250.0), Triple(50.21, 19.28, 260.0)), listOf(Triple(50.22, 19.3, 0.0))),
            lines.map { line -> line.map { Triple(it.latitude, it.longitude, it.altitude) } }
        )
    }
}
