/*
 * Models each filter control together with what it currently has picked. Every variant can rebuild
 * itself from a list of modifiers through getWithDefaultState. That call keeps the variant's fixed
 * bound, either the hierarchy or the longest value, and replaces only the picked part. The two
 * range variants read the last matching modifier and otherwise span the whole range. The category
 * variant hands its picks to the shared selectedIn.
 */
package pl.norririo.treespot.guideCommon.modifier.viewRepresentation

import kotlin.time.Duration
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.guideCommon.category.CategoryHierarchy
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.category.Category as GuideCategory

// A control of a filter screen with what it shows picked.
sealed class ModifierViewRepresentation {

    // The same control set as [defaultModifiers] say
    abstract fun getWithDefaultState(defaultModifiers: List<ItemModifier>): ModifierViewRepresentation

    /**
     * The hierarchy stays fixed; only selectedCategories changes when the control is reset.
     */
    data class Category(
        val categoryHierarchy: CategoryHierarchy,
        val selectedCategories: List<GuideCategory.Child>,
    ) : ModifierViewRepresentation() {
        override fun getWithDefaultState(defaultModifiers: List<ItemModifier>) =
            copy(selectedCategories = selectedIn(categoryHierarchy, defaultModifiers))
    }

    /**
     * longestTripDistance is the top of the slider, and pickedFrom to pickedTo is the chosen range
     * inside it.
     */
    data class TripDistance(
        val longestTripDistance: Distance,
        val pickedFrom: Distance,
        val pickedTo: Distance,
    ) : ModifierViewRepresentation() {
        override fun getWithDefaultState(defaultModifiers: List<ItemModifier>) =
            create(longestTripDistance, defaultModifiers)

        companion object {
            // If several Distance modifiers are present, lastOrNull makes the later one win. With
            // no Distance modifier and a longest of 12 km, the result picks from Distance(0.0) up
            // to the full 12 km.
            fun create(longest: Distance, modifiers: List<ItemModifier>) =
                modifiers.filterIsInstance<ItemModifier.Distance>().lastOrNull()
                    .let { TripDistance(longest, it?.from ?: Distance(0.0), it?.to ?: longest) }
        }
    }

    data class TripDuration(
        val longestTripDuration: Duration,
        val pickedFrom: Duration,
        val pickedTo: Duration,
    ) : ModifierViewRepresentation() {
        override fun getWithDefaultState(defaultModifiers: List<ItemModifier>) =
            create(longestTripDuration, defaultModifiers)

        companion object {
            // Works the same way as the distance variant: the last Duration modifier wins, and
            // without one the range runs from Duration.ZERO to longest.
            fun create(longest: Duration, modifiers: List<ItemModifier>) =
                modifiers.filterIsInstance<ItemModifier.Duration>().lastOrNull()
                    .let { TripDuration(longest, it?.pickedFrom ?: Duration.ZERO, it?.pickedTo ?: longest) }
        }
    }

    companion object {
        // The hierarchy's child categories that the modifiers pick, by category or by id; all of them when none picks any
        fun selectedIn(hierarchy: CategoryHierarchy, modifiers: List<ItemModifier>): List<GuideCategory.Child> {
            // Each Category modifier adds its children's ids and each CategoryIds modifier adds
            // its ids. Any other modifier adds nothing. The ids are only tested for membership, so
            // duplicates have no effect.
            val ids = modifiers.flatMap {
                (it as? ItemModifier.Category)?.categories?.map(GuideCategory.Child::id) ?: (it as? ItemModifier.CategoryIds)?.ids.orEmpty()
            }
            // A Single hierarchy gives its one parent, and a Double hierarchy gives its list of
            // parents.
            val parents = when (hierarchy) {
                is CategoryHierarchy.Single -> listOf(hierarchy.parent)
                is CategoryHierarchy.Double -> hierarchy.categories
            }
            val children = parents.flatMap { it.children }
            // The test is whether any category modifier is present, not whether ids is empty. A
            // CategoryIds with no ids therefore selects no children, while a list with no category
            // modifier at all selects every child.
            return if (modifiers.none { it is ItemModifier.Category || it is ItemModifier.CategoryIds }) children else children.filter { it.id in ids }
        }
    }
}
