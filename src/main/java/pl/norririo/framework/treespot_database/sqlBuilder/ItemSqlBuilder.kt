/*
 * Gathers the parts of a SELECT over item: extra columns, joins, WHERE conditions with their bound
 * args, ORDER BY terms and a limit. buildSql then joins them into one RawSql. Each filter takes a
 * function that turns a column name into a FilterOption, and that option's sql is spliced into a
 * condition. Joins and columns sit in linked sets, so a join asked for twice is added once.
 * Conditions and orders are lists and keep duplicates.
 */
package pl.norririo.framework.treespot_database.sqlBuilder

import java.util.Date
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.android_utils_library.toDefaultString
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

// Builds a query of items (table item, see assets/guide_database.sql); the calls may come in any order.
class ItemSqlBuilder {

    /**
     * Insertion-ordered sets drop a repeated join or column, and the order of first use fixes the
     * SQL text.
     */
    private val columns = linkedSetOf("item.*")
    private val joins = linkedSetOf<String>()
    /**
     * Conditions are ANDed together. args must stay parallel to the ? placeholders across these
     * conditions, in the same order.
     */
    private val conditions = mutableListOf<String>()
    private val args = mutableListOf<String>()
    private val orders = mutableListOf<String>()
    /**
     * When empty, no LIMIT clause is added. Otherwise it holds the whole clause with a leading
     * space.
     */
    private var limit = ""

    // Name and address in the current language
    fun withSimple() = join("JOIN item_lang l ON l.item_id = item.id", "l.name", "l.address")
        .where(FilterOption.EQ("l.lang", LanguageManager.currentLocale.language))

    fun withTripAttributes() = join("JOIN trip ON trip.item_id = item.id", "trip.distance", "trip.duration", "trip.difficulty")

    fun withEventAttributes() = join("JOIN event ON event.item_id = item.id", "event.start_date", "event.end_date")

    /**
     * The lambda gets the column name, so { FilterOption.EQ(it, value) } compares item.type with
     * value.
     */
    fun filterByType(option: (String) -> FilterOption) = where(option("item.type"))

    fun filterById(option: (String) -> FilterOption) = where(option("item.id"))

    fun filterByAnyCategoryId(option: (String) -> FilterOption) = where(option("item.category_id"))

    fun filterByRecommended(option: (String) -> FilterOption) = where(option("item.recommended"))

    /**
     * Adds no args because the condition has no placeholders.
     */
    fun filterByHasPosition() = apply { conditions += "item.latitude IS NOT NULL AND item.longitude IS NOT NULL" }

    fun filterByPlanner() = apply { conditions += "item.id IN (SELECT item_id FROM planner)" }

    /**
     * The option is built on the category table's is_public column, and its sql fills the
     * subquery's %s.
     */
    fun filterByPublicCategory(option: (String) -> FilterOption) =
        where(option("is_public"), "item.category_id IN (SELECT id FROM category WHERE %s)")

    fun filterByEnumParam(id: Int, option: (String) -> FilterOption) = filterByParam(id, option)

    fun filterByIntParam(id: Int, option: (String) -> FilterOption) = filterByParam(id, option)

    fun filterByIntRangeParam(id: Int, option: (String) -> FilterOption) = filterByParam(id, option)

    fun filterByFloatRangeParam(id: Int, option: (String) -> FilterOption) = filterByParam(id, option)

    /**
     * id goes into the SQL text itself and is not bound; only the option's args are bound. The
     * four typed param filters differ only in name.
     */
    private fun filterByParam(id: Int, option: (String) -> FilterOption) =
        where(option("value"), "item.id IN (SELECT owner_id FROM param WHERE param_id = $id AND %s)")

    fun filterByMultimediaType(option: (String) -> FilterOption) =
        where(option("type"), "item.id IN (SELECT item_id FROM multimedia WHERE %s)")

    // The column is the event's id: its places
    fun filterEventsByObjectId(option: (String) -> FilterOption) =
        where(option("event_id"), "item.id IN (SELECT object_id FROM event_object WHERE %s)")

    // The column is a place's id: the events held in it
    fun filterEventsByPlaceId(option: (String) -> FilterOption) =
        where(option("object_id"), "item.id IN (SELECT event_id FROM event_object WHERE %s)")

    // The column is a place's id: the trips through it
    fun filterTripsByObjectId(option: (String) -> FilterOption) =
        where(option("object_id"), "item.id IN (SELECT trip_id FROM trip_object WHERE %s)")

    // The column is a segment's id: the trips along it
    fun filterTripsBySegmentId(option: (String) -> FilterOption) =
        where(option("segment_id"), "item.id IN (SELECT trip_id FROM trip_segment WHERE %s)")

    /**
     * Trip and event joins are inner JOINs, so these filters also drop items that have no trip
     * row. Two trip filters share one join but add two conditions.
     */
    fun filterByTripDistance(option: (String) -> FilterOption) = withTripAttributes().where(option("trip.distance"))

    fun filterByTripDuration(option: (String) -> FilterOption) = withTripAttributes().where(option("trip.duration"))

    fun filterByTripDifficulty(option: (String) -> FilterOption) = withTripAttributes().where(option("trip.difficulty"))

    fun filterByStartDate(option: (String) -> FilterOption) = withEventAttributes().where(option("event.start_date"))

    // Events that take place at some time between the dates
    fun filterByDates(from: Date, to: Date) = withEventAttributes().apply {
        // Overlap test on the strings toDefaultString produces. An event with no end date counts
        // as lasting only its start date. Example with days: from 10 to 20 keeps an event from 15
        // to 25 (15 <= 20 and 25 >= 10) and drops one from 5 to 8 (8 < 10).
        conditions += "event.start_date <= ? AND COALESCE(event.end_date, event.start_date) >= ?"
        // to comes first, then from, to match the order of the two placeholders.
        args += listOf(to.toDefaultString(), from.toDefaultString())
    }

    fun sortByRecommended(option: (String) -> SortOption) = sort(option("item.recommended"))

    fun sortByWeight(option: (String) -> SortOption) = sort(option("item.weight"))

    /**
     * This also adds the event inner join, so sorting by start date leaves out items that have no
     * event row.
     */
    fun sortByStartDate(option: (String) -> SortOption) = withEventAttributes().sort(option("event.start_date"))

    /**
     * A later call replaces the earlier limit. Example: (20, 40) gives " LIMIT 20 OFFSET 40",
     * which is rows 41 to 60.
     */
    fun withLimitAndOffset(limit: Int, offset: Int = 0) = apply { this.limit = " LIMIT $limit OFFSET $offset" }

    /**
     * Example: withSimple then filterByPlanner gives SELECT item.*, l.name, l.address FROM item
     * JOIN item_lang l ON l.item_id = item.id WHERE (language condition) AND item.id IN (SELECT
     * item_id FROM planner).
     */
    fun buildSql(): RawSql = RawSql(
        "SELECT ${columns.joinToString()} FROM item" + joins.joinToString("") { " $it" } +
            (if (conditions.isEmpty()) "" else " WHERE " + conditions.joinToString(" AND ")) +
            (if (orders.isEmpty()) "" else " ORDER BY " + orders.joinToString()) + limit,
        args.toTypedArray(),
    )

    private fun join(join: String, vararg joinColumns: String) = apply {
        joins += join
        columns += joinColumns
    }

    /**
     * Every %s in clause is replaced by option.sql. The default clause keeps the condition as it
     * is.
     */
    private fun where(option: FilterOption, clause: String = "%s") = apply {
        conditions += clause.replace("%s", option.sql)
        args += option.args
    }

    private fun sort(option: SortOption) = apply { orders += option.sql }
}
