/*
 * Turns a list of item modifiers into calls on an ItemSqlBuilder and returns the SQL that builder
 * produces. createSql walks the modifiers in list order, and handleModifier sends each modifier
 * subtype to a small private helper. Each helper adds a filter, sort or limit to the same builder,
 * mostly by passing a lambda that turns the builder's column into a FilterOption. Every helper
 * changes the one shared builder, so buildSql has to run only after all modifiers have been
 * applied. Name and Rating modifiers add nothing here.
 */
package pl.norririo.treespot.guideCommon.modifier.handler.sql

import java.util.Date
import kotlin.time.Duration

import pl.norririo.framework.core_database.types.MultimediaType
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.android_utils_library.toDefaultString
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.TripDifficulty

object SqlItemModifierCreator {

    /**
     * One sort handler instance serves every call, and Sort modifiers are passed to it together
     * with the caller's builder.
     */
    private val sortHandler = SqlSortItemModifierHandler()

    /**
     * forEach returns Unit, and let discards it, so buildSql runs once, after every modifier has
     * changed the builder. An empty list builds the SQL with nothing added. A modifier that
     * appears twice makes two calls on the builder.
     */
    fun createSql(
        sqlBuilder: ItemSqlBuilder,
        modifiers: List<ItemModifier>,
    ): RawSql = modifiers.forEach { itemModifier -> handleModifier(itemModifier, sqlBuilder) }
        .let { sqlBuilder.buildSql() }

    private fun handleModifier(
        itemModifier: ItemModifier,
        sqlBuilder: ItemSqlBuilder,
    ) {
        // Each branch maps one modifier subtype to one helper, and the helper receives only the
        // fields it needs.
        when (itemModifier) {
            is ItemModifier.Category -> filterByCategory(sqlBuilder, itemModifier.categories.map { it.id })
            is ItemModifier.CategoryIds -> filterByCategory(sqlBuilder, itemModifier.ids)
            is ItemModifier.Sort -> sortHandler.handle(itemModifier, sqlBuilder)
            is ItemModifier.DateFromTo -> filterByDates(sqlBuilder, itemModifier)
            // Favourites and WithPosition are matched by equality rather than by type, and neither
            // carries data. Favourites is turned into the builder's planner filter.
            ItemModifier.Favourites -> filterByFavourites(sqlBuilder)
            is ItemModifier.StartDate -> filterByStartDate(sqlBuilder, itemModifier)
            is ItemModifier.Duration -> filterByDuration(sqlBuilder, itemModifier.pickedFrom, itemModifier.pickedTo)
            is ItemModifier.Distance -> filterByDistance(sqlBuilder, itemModifier.from, itemModifier.to)
            // Name and rating modifiers are not applied in SQL
            is ItemModifier.Name -> Unit
            is ItemModifier.Related.PlacesRelatedToEvent ->
                filterByPlaceRelatedToEvent(sqlBuilder, itemModifier.eventId)
            is ItemModifier.Related.TripsRelatedToPlace ->
                filterByTripRelatedToPlace(sqlBuilder, itemModifier.placeId)
            is ItemModifier.Limit -> addLimit(sqlBuilder, itemModifier.limit)
            is ItemModifier.Difficulty -> filterByDifficulty(sqlBuilder, itemModifier.difficulty)
            is ItemModifier.Id -> filterById(sqlBuilder, itemModifier.itemId)
            is ItemModifier.WithMultimedia -> filterByMultimedia(sqlBuilder, itemModifier.multimediaType)
            is ItemModifier.ExcludeCategoryIds -> filterByExcludeCategory(sqlBuilder, itemModifier.ids)
            is ItemModifier.EnumParam -> filterByEnumParam(sqlBuilder, itemModifier.id, itemModifier.value)
            is ItemModifier.ExcludeEmptyParam -> filterByExcludeNullParam(sqlBuilder, itemModifier.id)
            is ItemModifier.BooleanParam -> filterByBooleanParam(sqlBuilder, itemModifier.id, itemModifier.value)
            is ItemModifier.EnumParamValues -> filterByEnumParams(sqlBuilder, itemModifier.id, itemModifier.values)
            is ItemModifier.FloatRangeParam ->
                filterByFloatRangeParam(sqlBuilder, itemModifier.id, itemModifier.startValue, itemModifier.endValue)
            is ItemModifier.IntRangeParam ->
                filterByIntRangeParam(sqlBuilder, itemModifier.id, itemModifier.startValue, itemModifier.endValue)
            ItemModifier.WithPosition -> filterByHasPosition(sqlBuilder)
            is ItemModifier.WithPublicCategory -> filterByPublicCategory(sqlBuilder, itemModifier.inclusive)
            is ItemModifier.Recommended -> filterByRecommended(sqlBuilder, itemModifier.inclusive)
            is ItemModifier.Ids -> filterByIds(sqlBuilder, itemModifier.itemIds)
            is ItemModifier.Rating -> Unit
        }
    }

    /**
     * Unwraps each ItemId to its raw id. For example, ids 3 and 7 become IN(column, [3, 7]).
     */
    private fun filterByIds(
        sqlBuilder: ItemSqlBuilder,
        itemIds: List<ItemId>,
    ) = sqlBuilder.filterById { column -> FilterOption.IN(column, itemIds.map { itemId -> itemId.id }) }

    private fun filterByHasPosition(sqlBuilder: ItemSqlBuilder) = sqlBuilder.filterByHasPosition()

    /**
     * Uses the same category column as filterByCategory, but with NOTIN where filterByCategory
     * uses IN.
     */
    private fun filterByExcludeCategory(
        sqlBuilder: ItemSqlBuilder,
        ids: List<Int>,
    ) = sqlBuilder.filterByAnyCategoryId { column -> FilterOption.NOTIN(column, ids) }

    private fun filterByEnumParam(
        sqlBuilder: ItemSqlBuilder,
        id: Int,
        value: String,
    ) = sqlBuilder.filterByEnumParam(id) { column -> FilterOption.EQ(column, value) }

    /**
     * Empty values are excluded through the enum parameter column, with a NOTNULL test instead of
     * a value comparison.
     */
    private fun filterByExcludeNullParam(
        sqlBuilder: ItemSqlBuilder,
        id: Int,
    ) = sqlBuilder.filterByEnumParam(id) { column -> FilterOption.NOTNULL(column) }

    /**
     * Boolean parameters are stored as integer parameters, so true is compared with 1 and false
     * with 0.
     */
    private fun filterByBooleanParam(
        sqlBuilder: ItemSqlBuilder,
        id: Int,
        value: Boolean,
    ) = sqlBuilder.filterByIntParam(id) { column -> FilterOption.EQ(column, if (value) 1 else 0) }

    private fun filterByEnumParams(
        sqlBuilder: ItemSqlBuilder,
        id: Int,
        values: List<String>,
    ) = sqlBuilder.filterByEnumParam(id) { column -> FilterOption.IN(column, values) }

    /**
     * Start and end are passed in the order given. SQL BETWEEN includes both bounds.
     */
    private fun filterByFloatRangeParam(
        sqlBuilder: ItemSqlBuilder,
        id: Int,
        startValue: Double,
        endValue: Double,
    ) = sqlBuilder.filterByFloatRangeParam(id) { column -> FilterOption.BETWEEN(column, startValue, endValue) }

    private fun filterByIntRangeParam(
        sqlBuilder: ItemSqlBuilder,
        id: Int,
        startValue: Int,
        endValue: Int,
    ) = sqlBuilder.filterByIntRangeParam(id) { column -> FilterOption.BETWEEN(column, startValue, endValue) }

    private fun filterByMultimedia(
        sqlBuilder: ItemSqlBuilder,
        multimediaTypes: List<MultimediaType>,
    ) = sqlBuilder.filterByMultimediaType { column -> FilterOption.IN(column, multimediaTypes) }

    private fun filterById(
        sqlBuilder: ItemSqlBuilder,
        itemId: ItemId,
    ) = sqlBuilder.filterById { column -> FilterOption.EQ(column, itemId.id) }

    private fun filterByDifficulty(
        sqlBuilder: ItemSqlBuilder,
        difficulty: TripDifficulty,
    ) = sqlBuilder.filterByTripDifficulty { column -> FilterOption.EQ(column, difficulty.value) }

    /**
     * Only the limit is passed here, and any offset is left to withLimitAndOffset.
     */
    private fun addLimit(
        sqlBuilder: ItemSqlBuilder,
        limit: Int,
    ) = sqlBuilder.withLimitAndOffset(limit)

    /**
     * Compares the event's raw id against the column that the builder chooses for event relations.
     */
    private fun filterByPlaceRelatedToEvent(
        sqlBuilder: ItemSqlBuilder,
        eventId: ItemId,
    ) = sqlBuilder.filterEventsByObjectId { column -> FilterOption.EQ(column, eventId.id) }

    private fun filterByTripRelatedToPlace(
        sqlBuilder: ItemSqlBuilder,
        placeId: ItemId,
    ) = sqlBuilder.filterTripsByObjectId { column -> FilterOption.EQ(column, placeId.id) }

    private fun filterByFavourites(sqlBuilder: ItemSqlBuilder) =
        sqlBuilder.filterByPlanner()

    /**
     * Both bounds are converted to meters before the comparison. For example, a range from 1 km to
     * 2.5 km becomes BETWEEN 1000 AND 2500.
     */
    private fun filterByDistance(
        sqlBuilder: ItemSqlBuilder,
        from: Distance,
        to: Distance,
    ) = sqlBuilder.filterByTripDistance { column -> FilterOption.BETWEEN(column, from.inMeters, to.inMeters) }

    /**
     * inWholeMinutes drops partial minutes. For example, 1 h 30 min becomes 90, and 90 s becomes
     * 1.
     */
    private fun filterByDuration(
        sqlBuilder: ItemSqlBuilder,
        from: Duration,
        to: Duration,
    ) = sqlBuilder.filterByTripDuration { column ->
        FilterOption.BETWEEN(column, from.inWholeMinutes, to.inWholeMinutes)
    }

    private fun filterByCategory(
        sqlBuilder: ItemSqlBuilder,
        categoriesIds: List<Int>,
    ) = sqlBuilder.filterByAnyCategoryId { column -> FilterOption.IN(column, categoriesIds) }

    /**
     * Dates are compared as the strings that toDefaultString produces, so the column must hold
     * dates in the same text format.
     */
    private fun filterByStartDateFromTo(
        builder: ItemSqlBuilder,
        from: Date,
        to: Date,
    ) = builder.filterByStartDate { FilterOption.BETWEEN(it, from.toDefaultString(), to.toDefaultString()) }

    private fun filterByStartDateFrom(
        builder: ItemSqlBuilder,
        from: Date,
    ) = builder.filterByStartDate { FilterOption.GE(it, from.toDefaultString()) }

    /**
     * FromTo adds an inclusive BETWEEN range. From adds only a lower bound with GE, so start dates
     * after it have no upper limit.
     */
    private fun filterByStartDate(
        sqlBuilder: ItemSqlBuilder,
        startDate: ItemModifier.StartDate,
    ) {
        when (startDate) {
            is ItemModifier.StartDate.FromTo -> filterByStartDateFromTo(
                sqlBuilder,
                startDate.dateFrom,
                startDate.dateTo,
            )

            is ItemModifier.StartDate.From -> filterByStartDateFrom(sqlBuilder, startDate.dateFrom)
        }
    }

    /**
     * Unlike StartDate, this passes both Date values straight to the builder's own date filter,
     * with no FilterOption lambda.
     */
    private fun filterByDates(
        sqlBuilder: ItemSqlBuilder,
        datesFilter: ItemModifier.DateFromTo,
    ) = sqlBuilder.filterByDates(datesFilter.dateFrom, datesFilter.dateTo)

    private fun filterByRecommended(
        sqlBuilder: ItemSqlBuilder,
        inclusive: Boolean,
    ) {
        // The flag picks the value to match: true keeps rows with 1, and false keeps rows with 0.
        // False does not mean "no filter".
        val value = if (inclusive) 1 else 0
        sqlBuilder.filterByRecommended { column -> FilterOption.EQ(column, value) }
    }

    private fun filterByPublicCategory(
        sqlBuilder: ItemSqlBuilder,
        inclusive: Boolean,
    ) {
        // Same mapping as in filterByRecommended: inclusive true keeps rows with 1 in the public
        // category column, and false keeps rows with 0.
        val value = if (inclusive) 1 else 0
        sqlBuilder.filterByPublicCategory { column -> FilterOption.EQ(column, value) }
    }
}
