/*
 * Provides shared SQL helpers for the guide repositories. query runs raw SQL on the IO dispatcher
 * against TreespotDatabaseManager.database and maps each row through a Cursor extension. The
 * column readers look columns up by name. The mappers turn rows into places, trips, events,
 * articles and images, so their column names must match the projections the queries produce. texts
 * and images read per-item data in the current language.
 */
package pl.norririo.treespot.guideRepository

import android.database.Cursor
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.DistanceUnit
import pl.norririo.treespot.coretreespotbridge.router.point.RoutePoint
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment
import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.TripDifficulty
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.treespotCommon.baseItem.EmailAddress
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription
import pl.norririo.treespot.treespotCommon.baseItem.PhoneNumbers
import pl.norririo.treespot.treespotCommon.baseItem.Www

// Queries on the guide database in use (TreespotDatabaseManager swaps it on download), off the main thread.
internal suspend fun <T> query(sql: String, vararg args: Any, row: Cursor.() -> T): List<T> =
    withContext(DispatcherProvider.IO) {
        // The arguments are turned into strings because rawQuery binds strings only. The row
        // lambda runs once per row, and use closes the cursor. Because generateSequence stops at
        // the first null, a row lambda must not return null.
        TreespotDatabaseManager.database.rawQuery(sql, args.map(Any::toString).toTypedArray()).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.row() else null }.toList()
        }
    }

/**
 * Spreads the RawSql arguments into the vararg overload.
 */
internal suspend fun <T> query(rawSql: RawSql, row: Cursor.() -> T) = query(rawSql.sql, *rawSql.args, row = row)

/**
 * Read on every call, so later queries follow a change of locale.
 */
internal val language: String get() = LanguageManager.currentLocale.language

/**
 * Throws if the column is missing and returns null when the value is SQL NULL.
 */
internal fun Cursor.string(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

internal fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(column))

private fun Cursor.double(column: String): Double = getDouble(getColumnIndexOrThrow(column))

/**
 * The format is fixed and uses Locale.US. A non-null value in any other format makes parse throw.
 */
private fun Cursor.date(column: String) = string(column)?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(it) }

/**
 * LatLngAlt.create takes latitude, then longitude, then altitude.
 */
private fun Cursor.position() = LatLngAlt.create(double("latitude"), double("longitude"), double("altitude"))

// Rows of ItemSqlBuilder().withSimple() (+ withTripAttributes() / withEventAttributes())
internal fun Cursor.toPlace() = Place(
    ItemId(int("id")), string("name").orEmpty(), int("category_id"), string("photo"), position(),
    string("latitude") != null, string("address").orEmpty(),
)

/**
 * The distance is in metres and the duration column counts minutes. A difficulty value that
 * matches no TripDifficulty, for example one outside the enum's values, becomes UNDEFINED.
 */
internal fun Cursor.toTrip() = Trip(
    ItemId(int("id")), string("name").orEmpty(), int("category_id"), string("photo"), position(),
    Distance(double("distance"), DistanceUnit.METER), int("duration").minutes,
    TripDifficulty.values().firstOrNull { it.value == int("difficulty") } ?: TripDifficulty.UNDEFINED,
)

/**
 * start_date is required, and a null throws through the !! operator. end_date may be null.
 */
internal fun Cursor.toEvent() = Event(
    ItemId(int("id")), string("name").orEmpty(), int("category_id"), string("photo"), position(),
    date("start_date")!!, date("end_date"),
)

// A row of table segment
internal fun Cursor.toRouteSegment() = int("id").let { id ->
    RouteSegment(id).apply {
        // "longitude,latitude,altitude" separated by spaces
        points = string("coordinates")!!.trim().split(Regex("\\s+")).map { point ->
            point.split(",").map(String::toDouble).let { RoutePoint(it[1], it[0], it.getOrElse(2) { 0.0 }, id) }
        }
    }
}

/**
 * Articles carry no position, so only the id, name, category and photo are read.
 */
internal fun Cursor.toArticle() = Article(ItemId(int("id")), string("name").orEmpty(), int("category_id"), string("photo"))

/**
 * Builds a simple query for one item, selected by its id.
 */
internal fun builder(itemId: ItemId) = ItemSqlBuilder().withSimple().filterById { FilterOption.EQ(it, itemId.id) }

// The item's description in the current language and its contacts
internal class ItemTexts(val description: HtmlDescription, val numbers: PhoneNumbers, val email: EmailAddress, val www: Www)

/**
 * The LEFT JOIN still returns a row when the item has no text in the current language. The
 * arguments follow the order of the placeholders, language first. first() throws if no item has
 * that id.
 */
internal suspend fun texts(itemId: ItemId) = query(
    "SELECT l.description, item.phones, item.email, item.www FROM item " +
        "LEFT JOIN item_lang l ON l.item_id = item.id AND l.lang = ? WHERE item.id = ?", language, itemId.id,
) {
    /**
     * Phones are split on commas and trimmed, so "123, 456" becomes two numbers, and a null phones
     * column gives an empty list. A missing description becomes an empty string.
     */
    ItemTexts(
        HtmlDescription(string("description").orEmpty()),
        PhoneNumbers(string("phones")?.split(",")?.map(String::trim).orEmpty()),
        EmailAddress(string("email")),
        Www(string("www")),
    )
}.first()

// The item's images in order, described in the current language
internal suspend fun images(itemId: ItemId) = query(
    "SELECT file, role, description FROM multimedia WHERE item_id = ? AND type = 'IMAGE' AND (lang IS NULL OR lang = ?) ORDER BY seq",
    itemId.id, language,
) { toImage() }

/**
 * file is required and throws through !! when it is null. role and description may be null.
 */
internal fun Cursor.toImage() = ItemMultimedia.ScaledPhoto.Image(string("file")!!, string("role"), string("description"))
