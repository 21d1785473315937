package pl.norririo.treespot.guideCommon.modifier.handler.sql

import java.text.SimpleDateFormat
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.framework.core_database.types.MultimediaType
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.units.distance.kilometers
import pl.norririo.treespot.commonModel.loaders.loader.DefaultPlaceLoader
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.ItemModifier.Sort
import pl.norririo.treespot.guideCommon.modifier.TripDifficulty
import pl.norririo.treespot.guideRepository.SqlPlaceRepository
import pl.norririo.treespot.guideRepository.openSampleGuide
import pl.norririo.treespot.jaworzno.AppTestRunner

// Modifiers through SqlItemModifierHandler on the sample guide: places 1-4, trips 10-11, events 20-21
@RunWith(AppTestRunner::class)
class SqlItemModifierCreatorTest {

    @Before
    fun open() = openSampleGuide()

    private fun ids(type: CategoryType, vararg modifiers: ItemModifier): List<Int> = runBlocking {
        var result = listOf<Int>()
        val builder = { ItemSqlBuilder().filterByType { FilterOption.EQ(it, type) }.withSimple() }
        SqlItemModifierHandler(builder) { sql ->
            result = TreespotDatabaseManager.database.rawQuery(sql.sql, sql.args).use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor.getInt(0) else null }.toList()
            }
        }.handle(modifiers.toList())
        result
    }

    private fun places(vararg modifiers: ItemModifier) = ids(CategoryType.PLACE, *modifiers)

    private fun date(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text)!!

    @Test
    fun placeFilters() {
        TreespotDatabaseManager.database.execSQL("INSERT INTO planner (item_id) VALUES (3)")
        assertEquals(listOf(1), places(ItemModifier.Category(listOf(Category.Child(50, "Zabytki", 49)))))
        assertEquals(listOf(1, 2), places(ItemModifier.CategoryIds(listOf(50, 51))))
        assertEquals(listOf(3, 4), places(ItemModifier.ExcludeCategoryIds(listOf(50, 51))))
        assertEquals(listOf(1, 2, 3), places(ItemModifier.WithPosition))
        assertEquals(listOf(1, 3), places(ItemModifier.Recommended(true)))
        assertEquals(listOf(4), places(ItemModifier.WithPublicCategory(false)))
        assertEquals(listOf(3), places(ItemModifier.Favourites))
        assertEquals(listOf(2), places(ItemModifier.Id(ItemId(2))))
        assertEquals(listOf(1, 3), places(ItemModifier.Ids(listOf(ItemId(1), ItemId(3)))))
        assertEquals(listOf(2, 3), places(ItemModifier.WithMultimedia(listOf(MultimediaType.AUDIO, MultimediaType.PANORAMA))))
        assertEquals(listOf(3), places(ItemModifier.EnumParam(5, "guarded")))
        assertEquals(listOf(3), places(ItemModifier.EnumParamValues(5, listOf("guarded", "free"))))
        assertEquals(listOf(3), places(ItemModifier.ExcludeEmptyParam(5)))
        assertEquals(listOf(2), places(ItemModifier.BooleanParam(6, false)))
        assertEquals(listOf(2), places(ItemModifier.IntRangeParam(7, 10, 20)))
        assertEquals(listOf(2), places(ItemModifier.FloatRangeParam(7, 11.5, 12.5)))
        assertEquals(listOf(3), places(ItemModifier.Related.PlacesRelatedToEvent(ItemId(20))))
    }

    @Test
    fun tripAndEventFilters() {
        val trips = { modifier: ItemModifier -> ids(CategoryType.TRIP, modifier) }
        assertEquals(listOf(10), trips(ItemModifier.Related.TripsRelatedToPlace(ItemId(3))))
        assertEquals(listOf(10), trips(ItemModifier.Distance(5.0.kilometers, 20.0.kilometers)))
        assertEquals(listOf(11), trips(ItemModifier.Duration(pickedFrom = 30.minutes, pickedTo = 90.minutes)))
        assertEquals(listOf(10), trips(ItemModifier.Difficulty(TripDifficulty.MEDIUM)))

        val events = { modifier: ItemModifier -> ids(CategoryType.EVENT, modifier) }
        // Jaworzno Days 6-8 June, the museum concert 20 June
        assertEquals(listOf(20), events(ItemModifier.DateFromTo(date("2025-06-07 10:00"), date("2025-06-07 12:00"))))
        assertEquals(listOf(21), events(ItemModifier.StartDate.FromTo(date("2025-06-10 00:00"), date("2025-06-30 00:00"))))
        assertEquals(listOf(21), events(ItemModifier.StartDate.From(date("2025-06-10 00:00"))))
    }

    @Test
    fun sortsLimitAndInMemoryModifiers() = runBlocking {
        assertEquals(listOf(2, 1, 3, 4), places(Sort.Weight(false)))
        assertEquals(listOf(4, 3), places(Sort.Weight(true), ItemModifier.Limit(2)))
        assertEquals(listOf(21, 20), ids(CategoryType.EVENT, Sort.StartDate(false)))

        // Name and the user's location are applied in memory, after the query
        var loaded = listOf<String>()
        val loader = DefaultPlaceLoader(SqlPlaceRepository()) { places -> loaded = places.map { it.name } }
        loader.loadPlaces(listOf(Sort.UserLocation(LatLngAlt.create(50.2180, 19.2510)), ItemModifier.Name("a")))
        assertEquals(listOf("Zalew Sosina", "Muzeum Miasta Jaworzna", "Kościół św. Wojciecha", "Punkt informacji"), loaded)
        loader.loadPlaces(listOf(ItemModifier.Name("M"), Sort.Name(false)))
        assertEquals(listOf("Punkt informacji", "Muzeum Miasta Jaworzna"), loaded)
    }
}
