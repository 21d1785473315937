/*
 * Reads details, categories and filter representations from the Sql repositories over the sample
 * guide, which is opened in Polish before each test. Repositories created after switchLanguage
 * return the new language's names and descriptions. The second test derives the trip distance and
 * duration controls from the guide's data and the selected modifiers.
 */
package pl.norririo.treespot.guideRepository

import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.library.units.distance.kilometers
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.category.CategoryHierarchy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierViewRepresentation
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class GuideRepositoriesTest {

    @Before
    fun open() = openSampleGuide("pl")

    private fun descriptions(multimedia: List<ItemMultimedia>) = multimedia.map { it.description }

    @Test
    fun detailsInTheCurrentLanguage() = runBlocking {
        val church = SqlPlaceRepository().getPlaceDetail(ItemId(1))
        assertEquals("Kościół św. Wojciecha", church.place.name)
        assertEquals("<p>Najstarszy kościół w mieście.</p>", church.description.html)
        // The first multimedia item has no description and stays null in English below, while the
        // second is translated.
        assertEquals(listOf(null, "Nawa główna"), descriptions(church.multimedia))
        assertEquals(listOf("Szlak Sosina"), church.relatedTrips.map { it.name })
        assertEquals(listOf("+48 32 000 00 01"), church.numbers.numbers)

        val days = SqlEventRepository().getEventDetail(ItemId(20))
        assertEquals(listOf("Zalew Sosina"), days.relatedPlaces.map { it.name })
        assertFalse(days.isEventWithoutEnd)
        assertEquals("Aktualności", (SqlCategoryRepository().getParentCategoryById(80)).name)

        // Repositories created from here on read in English.
        switchLanguage("en")
        assertEquals(listOf(null, "The nave"), descriptions(SqlPlaceRepository().getPlaceDetail(ItemId(1)).multimedia))
        assertEquals("Jaworzno Days", SqlEventRepository().getEventDetail(ItemId(20)).event.name)
        val article = SqlArticleRepository().getArticleDetail(ItemId(30))
        assertEquals("Welcome to Jaworzno" to "cover", article.name to article.multimedia.single().role)
        val trip = SqlTripRepository().getTripDetail(ItemId(10))
        // The distance is read in kilometers, matching the 12.5 km top of the distance control
        // below.
        assertEquals("Sosina trail" to 12.5, trip.name to trip.trip.distance.inKilometers)
        // Places and segments in the trip's order
        assertEquals(listOf("St. Adalbert's Church", "Sosina Lake"), trip.places.map { it.name })
        // Segment 101 comes first and is walked reversed, then segment 100 forward.
        // ClickedSegmentsTest uses the same network from trip 10.
        assertEquals(listOf(101 to true, 100 to false), trip.tripTrace.segments.map { it.id.rawValue to it.attribute.isReversed })
        assertEquals(3, trip.tripTrace.segments[1].points.size)
    }

    @Test
    fun categoriesAndFilterControls() = runBlocking {
        // Places form a two-level hierarchy, so the cast holds; a single-level result would throw
        // ClassCastException.
        val places = SqlCategoryRepository().getCategories(CategoryType.PLACE) as CategoryHierarchy.Double
        // Top-level categories, each with its child ids.
        assertEquals(listOf("Miejsca" to listOf(50, 51, 52), "Rekreacja" to listOf(54)), places.categories.map { it.name to it.children.map { it.id } })

        val selected = listOf(ItemModifier.CategoryIds(listOf(60)), ItemModifier.Duration(pickedFrom = 30.minutes, pickedTo = 90.minutes))
        // Destructuring takes the first three representations, in the order category, distance and
        // duration.
        val (category, distance, duration) = SqlModifierRepresentationRepository(SqlCategoryRepository())
            .getRepresentations(CategoryType.TRIP, selected)
        assertEquals(CategoryHierarchy.Single::class, (category as ModifierViewRepresentation.Category).categoryHierarchy::class)
        // No Distance modifier is selected, so the picked range is the whole 0 to 12.5 km.
        assertEquals(ModifierViewRepresentation.TripDistance(12.5.kilometers, 0.0.kilometers, 12.5.kilometers), distance)
        // The selected Duration's 30 and 90 minutes are kept, within 180 minutes.
        assertEquals(ModifierViewRepresentation.TripDuration(180.minutes, 30.minutes, 90.minutes), duration)
        // With no modifiers, the picked range widens back to 0 to 180 minutes.
        assertEquals(ModifierViewRepresentation.TripDuration(180.minutes, 0.minutes, 180.minutes), duration.getWithDefaultState(emptyList()))
    }
}
