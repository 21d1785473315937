/*
 * Loads places by passing item modifiers through a SQL handler that queries place-type items, then
 * applying the same modifiers to the repository rows in a list handler before handing the result
 * to onLoaded. The modifiers are stored in currentModifiers first, because the result step reads
 * them from that field.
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
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository

class DefaultPlaceLoader(
    private val placeRepository: PlaceRepository,
    private val onLoaded: suspend (List<Place>) -> Unit,
) {
    /**
     * Built with the builder factory and the query function, so any RawSql this handler passes on
     * is run by executePlaceQuery.
     */
    private val inHandler = SqlItemModifierHandler(::createPlaceSqlBuilder, ::executePlaceQuery)
    private val outHandler = ListPositionableItemModifierHandler<Place>()

    private fun createPlaceSqlBuilder(): ItemSqlBuilder {
        return ItemSqlBuilder().withSimple().filterByType { FilterOption.EQ(it, CategoryType.PLACE) }
    }

    var currentModifiers: List<ItemModifier> = listOf()
        private set

    suspend fun loadPlaces(modifiers: List<ItemModifier>) {
        currentModifiers = modifiers
        inHandler.handle(modifiers)
    }

    private suspend fun executePlaceQuery(rawSql: RawSql) {
        // withContext waits for its launched child, so executePlaceQuery returns only after
        // onLoaded has run on the IO dispatcher.
        withContext(DispatcherProvider.IO) {
            launch {
                val output = placeRepository.getPlaces(rawSql)
                val places = outHandler.handle(currentModifiers, output)
                onLoaded(places)
            }
        }
    }
}
