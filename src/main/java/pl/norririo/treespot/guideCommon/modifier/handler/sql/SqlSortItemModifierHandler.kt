package pl.norririo.treespot.guideCommon.modifier.handler.sql

import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

// The sorts the query can do; Name and UserLocation sort in memory (ListPositionableItemModifierHandler),
// the others have no column in the guide database.
class SqlSortItemModifierHandler {

    fun handle(sort: ItemModifier.Sort, builder: ItemSqlBuilder) {
        when (sort) {
            is ItemModifier.Sort.Weight -> builder.sortByWeight { order(it, sort.ascending) }
            is ItemModifier.Sort.Recommended -> builder.sortByRecommended { order(it, sort.ascending) }
            is ItemModifier.Sort.StartDate -> builder.sortByStartDate { order(it, sort.ascending) }
            else -> Unit
        }
    }

    private fun order(column: String, ascending: Boolean) = if (ascending) SortOption.ASC(column) else SortOption.DESC(column)
}
