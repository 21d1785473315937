/*
 * Checks FileLoader.ResourceLoader in three ways: picking one entry out of a zip stream by name,
 * saving a stream into the app's cache directory under a name and extension split from an entry
 * path, and loading resources into files named after them. Zips are built in memory, so no fixture
 * files are needed.
 */
package pl.norririo.library.file_manager_library

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.jaworzno.R

@RunWith(AppTestRunner::class)
class FileLoaderTest {

    private val context = RuntimeEnvironment.getApplication()
    private val loader = FileLoader.ResourceLoader(context)

    /**
     * Writes each name and text pair as one entry, in order, then reopens the bytes for reading;
     * with no pairs it yields a zip without entries.
     */
    private fun zip(vararg entries: Pair<String, String>): ZipInputStream {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { out ->
            entries.forEach { (name, text) -> out.putNextEntry(ZipEntry(name)); out.write(text.toByteArray()) }
        }
        return ZipInputStream(bytes.toByteArray().inputStream())
    }

    @Test
    fun unpacksTheNamedEntryIntoCache() {
        val name = "maps/two.txt"
        // The entry is found by "two" alone, without its folder or extension, and the first entry
        // is skipped.
        val stream = loader.prepareZipStream(zip("maps/one.txt" to "1", name to "2"), "two")
        // prepareName and prepareExtension split "maps/two.txt" into the parts that make the saved
        // file name "two.txt".
        val file = loader.saveToFile(context, stream, loader.prepareName(name), loader.prepareExtension(name))!!
        assertEquals(context.cacheDir, file.parentFile)
        assertEquals("two.txt", file.name)
        assertEquals("2", file.readText())
    }

    @Test
    fun missingEntryOrEmptyZipIsFileNotFound() {
        // A zip without the entry and a zip with no entries must both end in
        // FileNotFoundException.
        assertThrows(FileNotFoundException::class.java) { loader.prepareZipStream(zip("one.txt" to "1"), "two") }
        assertThrows(FileNotFoundException::class.java) { loader.prepareZipStream(zip(), "two") }
    }

    @Test
    fun eachResourceIsCachedUnderItsOwnName() {
        // The extension is added only when one is given, so walk gets ".xml" and bike keeps the
        // bare resource name.
        val walk = loader.load(R.drawable.ic_directions_walk, "xml")!!
        val bike = loader.load(R.drawable.ic_directions_bike)!!
        assertEquals("ic_directions_walk.xml", walk.name)
        assertEquals("ic_directions_bike", bike.name)
        assertArrayEquals(context.resources.openRawResource(R.drawable.ic_directions_walk).readBytes(), walk.readBytes())
    }
}
