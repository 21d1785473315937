/*
 * Checks the three Photo kinds, Url, File and Resource: a list of them must come back equal after
 * a JSON round trip with Photo.serializer(), and a blank URL, a missing file or resource id 0 must
 * be invalid.
 */
package pl.norririo.library.photo_utils_library

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class PhotoTest {

    @Test
    fun everyKindSurvivesSerialization() {
        val photos = listOf(Photo.Url("https://example.com/a.jpg"), Photo.File(java.io.File("/data/a.jpg")), Photo.Resource(7))
        val serializer = ListSerializer(Photo.serializer())

        assertEquals(photos, Json.decodeFromString(serializer, Json.encodeToString(serializer, photos)))
    }

    @Test
    fun emptyMissingOrZeroPhotosAreInvalid() {
        assertFalse(Photo.Url(" ").isValid)
        assertFalse(Photo.File(java.io.File("/no/such/file.jpg")).isValid)
        assertFalse(Photo.Resource(0).isValid)
    }
}
