package pl.norririo.treespot.guideCommon.event

import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.list.ListPositionableItemModifierHandler

// As for other items, and the start date order kept over the in-memory sorts before it.
class EventPositionableItemModifierHandler<T : Event> : ListPositionableItemModifierHandler<T>() {

    override fun comparator(sort: ItemModifier.Sort): Comparator<T>? = when (sort) {
        is ItemModifier.Sort.StartDate -> compareBy<T> { it.startDate }.let { if (sort.ascending) it else it.reversed() }
        else -> super.comparator(sort)
    }
}
