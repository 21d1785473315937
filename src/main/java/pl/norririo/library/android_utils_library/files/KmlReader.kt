/*
 * Parses a KML stream with the DOM parser and returns one list of LatLngAlt points per coordinates
 * element, in document order, turning each element's text into points with toLatLngAlts.
 */
package pl.norririo.library.android_utils_library.files

import java.io.IOException
import java.io.InputStream

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

import org.xml.sax.SAXException

import pl.norririo.library.latLngAlt.LatLngAlt

class KmlReader(
    val input: InputStream
) {

    @Throws(ParserConfigurationException::class, IOException::class, SAXException::class)
    fun read(): List<List<LatLngAlt>> {
        val dbf = DocumentBuilderFactory.newInstance()
        // Keep external entities and DTDs out of the parse where the parser supports it
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false)
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
        } catch (e: ParserConfigurationException) {
        }
        val db = dbf.newDocumentBuilder()
        val doc = db.parse(input)
        val coordinateNodes = doc.documentElement.getElementsByTagName("coordinates")
        // Only the first child node's value is read, so each coordinates element must hold its
        // text directly; an element with no child throws a NullPointerException.
        return coordinateNodes.toIterable().map { toLatLngAlts(it.firstChild.nodeValue) }
    }
}
