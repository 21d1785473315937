/*
 * Loads trips by passing item modifiers through a SQL handler that queries trip-type items, then
 * running the repository rows through a list handler with the same modifiers and handing the
 * result to onLoaded.
 */
package pl.norririo.treespot.commonModel.loaders.loader

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.list.ListPositionableItemModifierHandler
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository

class DefaultTripLoader(
    private val tripRepository: TripRepository,
    private val onLoaded: suspend (List<Trip>) -> Unit,
) {

    private val inHandler = SqlItemModifierHandler(::createTripSqlBuilder, ::executeTripQuery)
    private val outHandler = ListPositionableItemModifierHandler<Trip>()

    private fun createTripSqlBuilder(): ItemSqlBuilder {
        // Adds trip attributes to the simple item columns and keeps only rows whose type equals
        // CategoryType.TRIP.
        return ItemSqlBuilder().withSimple()
            .withTripAttributes()
            .filterByType { FilterOption.EQ(it, CategoryType.TRIP) }
    }

    var currentModifiers: List<ItemModifier> = listOf()
        private set

    suspend fun loadTrips(modifiers: List<ItemModifier>) {
        // Must be set before handling starts, since executeTripQuery reads this field rather than
        // taking the modifiers as a parameter.
        currentModifiers = modifiers
        inHandler.handle(modifiers)
    }

    private suspend fun executeTripQuery(rawSql: RawSql) {
        // Because withContext waits for its launched child, executeTripQuery does not return until
        // onLoaded has run on the IO dispatcher.
        withContext(DispatcherProvider.IO) {
            launch {
                val output = tripRepository.getTrips(rawSql)
                val trips = outHandler.handle(currentModifiers, output)
                onLoaded(trips)
            }
        }
    }
}
