/*
 * Runs SQL built by ItemSqlBuilder on the sample data database and compares the item ids returned.
 * The database file is taken from a GuideServer that is never started and opened read-write
 * directly, and DatabaseInterferer gets the application context at the same time. ids() runs each
 * built statement with its bound arguments. One test covers filters by columns, categories,
 * params, relations and favourites. The other covers trip and event attributes, date ranges,
 * sorting and paging.
 */
package pl.norririo.framework.treespot_database.sqlBuilder

import android.database.sqlite.SQLiteDatabase
import java.io.File
import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pl.norririo.framework.core_database.main.DatabaseInterferer
import pl.norririo.framework.core_database.types.MultimediaType
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption.BETWEEN
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption.EQ
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption.IN
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption.NOTIN
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption.NOTNULL
import pl.norririo.library.sqlbuilder.sorter.SortOption.ASC
import pl.norririo.library.sqlbuilder.sorter.SortOption.DESC
import pl.norririo.stubs.GuideServer
import pl.norririo.treespot.jaworzno.AppTestRunner

// Queries on the stand-in server's database of the sample data (stubs/sample-data.sql)
@RunWith(AppTestRunner::class)
class ItemSqlBuilderTest {

    /**
     * A property initializer, so it runs for each test instance JUnit creates.
     */
    private val database = SQLiteDatabase.openDatabase(
        GuideServer(0, File("stubs/sample-data.sql")).database.path, null, SQLiteDatabase.OPEN_READWRITE
    ).also { DatabaseInterferer.context = RuntimeEnvironment.getApplication() }

    /**
     * Reads column 0 of each row as the item id, in the order the SQL returns them.
     */
    private fun ids(builder: ItemSqlBuilder) = builder.buildSql().let { sql ->
        database.rawQuery(sql.sql, sql.args).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getInt(0) else null }.toList()
        }
    }

    /**
     * The base of most queries: items of type PLACE with withSimple applied.
     */
    private fun places() = ItemSqlBuilder().filterByType { EQ(it, "PLACE") }.withSimple()

    /**
     * The pattern has no zone, so the text is read in the default time zone. parse's Kotlin type
     * is nullable, hence the !!.
     */
    private fun date(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text)!!

    @Test
    fun filtersByColumnsCategoriesParamsRelationsAndFavourites() {
        // IN and NOTIN over the same categories split the four places into 1, 2 and 3, 4.
        assertEquals(listOf(1, 2), ids(places().filterByAnyCategoryId { IN(it, listOf(50, 51)) }))
        assertEquals(listOf(3, 4), ids(places().filterByAnyCategoryId { NOTIN(it, listOf(50, 51)) }))
        // Place 4 is the one without a position.
        assertEquals(listOf(1, 2, 3), ids(places().filterByHasPosition()))
        assertEquals(listOf(4), ids(places().filterByPublicCategory { EQ(it, 0) }))
        assertEquals(listOf(2, 3), ids(places().filterByMultimediaType { IN(it, listOf(MultimediaType.AUDIO, MultimediaType.PANORAMA)) }))
        assertEquals(listOf(3), ids(ItemSqlBuilder().filterByEnumParam(5) { NOTNULL(it) }))
        // Numbers bound as text compare as numbers
        assertEquals(listOf(2), ids(ItemSqlBuilder().filterByIntRangeParam(7) { BETWEEN(it, 9, 20) }))
        // Places of event 20, trips through place 3
        assertEquals(listOf(3), ids(places().filterEventsByObjectId { EQ(it, 20) }))
        assertEquals(listOf(10), ids(ItemSqlBuilder().filterTripsByObjectId { EQ(it, 3) }))
        // Item 10 is a trip, so the places filter leaves only item 2 of the two favourites.
        database.execSQL("INSERT INTO planner (item_id) VALUES (2), (10)")
        assertEquals(listOf(2), ids(places().filterByPlanner()))
    }

    @Test
    fun tripAndEventAttributesSortsAndLimits() {
        // Only item 10 has a trip distance in the 5000.0 to 20000.0 range.
        assertEquals(listOf(10), ids(ItemSqlBuilder().withSimple().filterByTripDistance { BETWEEN(it, 5000.0, 20000.0) }))
        // Jaworzno Days last 6-8 June; the museum concert (20 June) has no end
        val june = ItemSqlBuilder().sortByStartDate { DESC(it) }
        // Sorting by start date descending puts the concert (21, 20 June) before Jaworzno Days
        // (20, starting 6 June).
        assertEquals(listOf(21, 20), ids(june.filterByDates(date("2025-06-01 00:00:00"), date("2025-06-30 00:00:00"))))
        // Only event 20 spans 7 June. The concert starts later that month.
        assertEquals(listOf(20), ids(ItemSqlBuilder().filterByDates(date("2025-06-07 00:00:00"), date("2025-06-07 23:59:59"))))
        // This compares start dates only. The 10 to 30 June window holds the concert's start but
        // not Jaworzno Days', which begins 6 June.
        assertEquals(listOf(21), ids(ItemSqlBuilder().filterByStartDate { BETWEEN(it, "2025-06-10 00:00:00", "2025-06-30 00:00:00") }))

        val sorted = { places().sortByRecommended { DESC(it) }.sortByWeight { ASC(it) } }
        // Recommended items come first, and weight ascending orders items with equal
        // recommendation.
        assertEquals(listOf(3, 1, 4, 2), ids(sorted()))
        // Offset 1 skips item 3, and limit 2 takes the next two, 1 and 4.
        assertEquals(listOf(1, 4), ids(sorted().withLimitAndOffset(2, 1)))
    }
}
