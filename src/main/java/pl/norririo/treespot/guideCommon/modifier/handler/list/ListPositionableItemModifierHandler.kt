/*
 * Folds the modifiers over the list, so each sort reorders the result of the steps before it. The
 * sort is stable, so ties keep their earlier order. Subclasses add comparators.
 */
package pl.norririo.treespot.guideCommon.modifier.handler.list

import java.text.Collator
import pl.norririo.treespot.guideCommon.item.BasePositionableItem
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

// Applies in order the modifiers that SQL does not: the name filter and the in-memory sorts.
open class ListPositionableItemModifierHandler<T : BasePositionableItem> {

    /**
     * For example, [Name("lake"), Sort.Name(true)] first keeps names containing "lake" in any
     * case, then sorts them. Unknown modifiers, and sorts without a comparator, leave the list as
     * it is.
     */
    fun handle(modifiers: List<ItemModifier>, items: List<T>): List<T> = modifiers.fold(items) { result, modifier ->
        when (modifier) {
            is ItemModifier.Name -> result.filter { it.name.contains(modifier.name, ignoreCase = true) }
            is ItemModifier.Sort -> comparator(modifier)?.let(result::sortedWith) ?: result
            else -> result
        }
    }

    /**
     * Null means no in-memory ordering. UserLocation sorts by ascending distance, and Name uses
     * the default-locale Collator.
     */
    protected open fun comparator(sort: ItemModifier.Sort): Comparator<T>? = when (sort) {
        is ItemModifier.Sort.UserLocation -> compareBy { it.position.distanceToPoint(sort.position) }
        is ItemModifier.Sort.Name -> compareBy<T, String>(Collator.getInstance()) { it.name }
            .let { if (sort.ascending) it else it.reversed() }
        else -> null
    }
}
