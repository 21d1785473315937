/*
 * Turns a category type and the modifiers already chosen into the filter representations offered
 * to the user. The category hierarchy comes from the injected CategoryRepository and is always the
 * first entry; only trips add two more, scaled by the largest distance and duration found across
 * all trips.
 */
package pl.norririo.treespot.guideRepository

import kotlin.time.Duration.Companion.minutes
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.DistanceUnit
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierRepresentationRepository
import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierViewRepresentation

// The categories of the type; for trips also their length and duration, up to the longest trip's
class SqlModifierRepresentationRepository(private val categoryRepository: CategoryRepository) : ModifierRepresentationRepository {

    override suspend fun getRepresentations(type: CategoryType, selected: List<ItemModifier>): List<ModifierViewRepresentation> {
        val hierarchy = categoryRepository.getCategories(type)
        val category = ModifierViewRepresentation.Category(hierarchy, ModifierViewRepresentation.selectedIn(hierarchy, selected))
        if (type != CategoryType.TRIP) return listOf(category)
        // Column 0 is read as meters and column 1 as whole minutes, so a row of 12500.0 and 95
        // gives a 12500 m Distance and a 95-minute Duration; an aggregate without GROUP BY returns
        // exactly one row, so first() has a row even with no trips.
        return query("SELECT MAX(distance), MAX(duration) FROM trip") { Distance(getDouble(0), DistanceUnit.METER) to getInt(1).minutes }
            .first().let { (distance, duration) ->
                listOf(
                    category,
                    ModifierViewRepresentation.TripDistance.create(distance, selected),
                    ModifierViewRepresentation.TripDuration.create(duration, selected),
                )
            }
    }
}
