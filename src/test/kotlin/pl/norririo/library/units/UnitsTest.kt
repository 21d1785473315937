/*
 * Checks the unit types' conversions and texts: distances in kilometres and metres, speeds from a
 * distance over a duration, data sizes in binary multiples, and durations in minutes or seconds
 * with English or Polish labels. The expected strings pin the rounding: whole metres in
 * toStringKmMetres, two decimals of a kilometre in Distance.toString and cut digits for metres per
 * second. A zero duration gives no speed, and DigitalInformation is read from and written to JSON
 * as a bare number of megabytes.
 */
package pl.norririo.library.units

import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.library.units.digitalInformation.DigitalInformation
import pl.norririo.library.units.digitalInformation.DigitalInformationUnit
import pl.norririo.library.units.digitalInformation.convertDigitalInformationUnit
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.DistanceUnit
import pl.norririo.library.units.distance.convertDistanceUnit
import pl.norririo.library.units.distance.kilometers
import pl.norririo.library.units.distance.meters
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.library.units.duration.extensions.toStringSecond
import pl.norririo.library.units.speed.SpeedUnit
import pl.norririo.library.units.speed.convertSpeedUnit

class UnitsTest {

    @Test
    fun distanceIsShownInKilometersAndMeters() {
        assertEquals("1 km 200 m", 1200.meters.toStringKmMetres())
        // 2999.6 m rounds to 3000 m, which shows as whole kilometres with no metres part.
        assertEquals("3 km", Distance(2999.6, DistanceUnit.METER).toStringKmMetres())
        assertEquals("350 m", 350f.meters.toStringKmMetres())
        // 1234.5 m shows in kilometres with two decimals while 0.5 km shows as 500 m, so the shown
        // unit follows the size, not the unit given.
        assertEquals("1.23 km", Distance(1234.5, DistanceUnit.METER).toString())
        assertEquals("500 m", 0.5.kilometers.toString())
        // values whose plain text has an exponent
        assertEquals("0 m", Distance(0.0001, DistanceUnit.METER).toString())
        assertEquals("10000000 km", 1.0e7.kilometers.toString())
    }

    @Test
    fun speedIsShownFromDistanceInTime() {
        val speed = 10.0.kilometers.inTime(Duration(3600.0))!!
        assertEquals("10 km/h", speed.toStringKmPerHour())
        // 10 km/h is 2.777… m/s, shown as 2.77, so the digits are cut, not rounded.
        assertEquals("2.77 m/s", speed.toStringMetersPerSecond())
        // A zero duration gives null instead of an infinite speed.
        assertNull(1.meters.inTime(Duration(0.0)))
    }

    @Test
    fun dataSizeIsShownInLargestWholeUnitAndReadAsMegabytes() {
        // The constructor takes bytes: 1.5 × 1024 × 1024 = 1572864 B is 1.5 MB, with 1024 per
        // step.
        assertEquals("1.5 MB", DigitalInformation(1.5 * 1024 * 1024).toString())
        assertEquals("0 B", DigitalInformation(0.0).toString())
        // JSON holds a bare number read as megabytes: 2.5 gives 2560 KB, and encoding writes 2.5
        // back.
        val size = Json.decodeFromString(DigitalInformation.serializer(), "2.5")
        assertEquals(2.5 * 1024, size.inKilobytes, 0.0)
        assertEquals("2.5", Json.encodeToString(DigitalInformation.serializer(), size))
    }

    @Test
    fun conversions() {
        assertEquals(100_000.0, 1.0.convertDistanceUnit(DistanceUnit.KILOMETER, DistanceUnit.CENTIMETER), 0.0)
        // 36 km/h ÷ 3.6 = 10 m/s.
        assertEquals(10.0, 36.0.convertSpeedUnit(SpeedUnit.KILOMETER_PER_HOUR, SpeedUnit.METER_PER_SECOND), 1e-9)
        // Binary multiples: 1 GB is 1024 MB.
        assertEquals(1024.0, 1.0.convertDigitalInformationUnit(DigitalInformationUnit.GIGABYTE, DigitalInformationUnit.MEGABYTE), 0.0)
        // 5 km at 10 km/h takes half an hour
        val speed = 10.0.kilometers.inTime(Duration(3600.0))!!
        assertEquals(1800.0, 5.0.kilometers.withSpeed(speed)!!.inSeconds, 1e-6)
    }

    @Test
    fun durationIsShownInMinutesOrSeconds() {
        // toStringMinute leaves out seconds and zero parts: 20 s vanish after 2 h, and 29 s alone
        // shows as 0 min.
        assertEquals("1 h 30 min", 90.minutes.toStringMinute())
        assertEquals("2 h", (2.hours + 20.seconds).toStringMinute())
        assertEquals("0 min", 29.seconds.toStringMinute())
        // toStringSecond keeps every non-zero part with labels in the given language; 3603 s skips
        // the zero minutes.
        assertEquals("1 godz. 2 min 3 s", 3723.seconds.toStringSecond(Language.POLISH))
        assertEquals("1 h 3 s", 3603.seconds.toStringSecond(Language.ENGLISH))
    }
}
