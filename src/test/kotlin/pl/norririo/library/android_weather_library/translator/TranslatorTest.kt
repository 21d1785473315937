/*
 * Checks that the translators map wind degrees to compass sectors, weather codes to descriptions
 * and icon codes to drawables. An unknown input gives "unknown" or null.
 */
package pl.norririo.library.android_weather_library.translator

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class TranslatorTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test fun windDirectionSectors() {
        val translator = WindDirectionTranslator(context)
        // Each boundary belongs to the next sector: 22.4 is N but 22.5 is NE, and 337.4 is NW but
        // 337.5 is N. NaN gives "unknown".
        assertEquals(
            listOf("N", "N", "NE", "E", "S", "NW", "N", "unknown"),
            listOf(0.0, 22.4, 22.5, 90.0, 180.0, 337.4, 337.5, Double.NaN).map { translator.getWindDirection(it, DescriptionType.SHORT) }
        )
        assertEquals("south west", translator.getWindDirection(225.0, DescriptionType.LONG))
    }

    @Test fun weatherCodesAndIcons() {
        val translator = WeatherTranslator(context)
        // Code 1 has no description, so it falls back to "unknown".
        assertEquals(listOf("clear sky", "hurricane", "unknown"), listOf(800L, 962L, 1L).map { translator.translateWeather(it) })
        assertNotNull(IconTranslator(context).getIcon("01d"))
        // An unknown icon code yields null rather than throwing.
        assertNull(IconTranslator(context).getIcon("99x"))
    }
}
