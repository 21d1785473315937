/*
 * Provides one search source for each of three item kinds: places, trips and articles. Each source
 * builds a query restricted to its CategoryType through itemsOf and loads every item of that type.
 * It then maps the items to result objects with small photos and filters them by the clause in
 * memory, up to the limit. Each Factory holds the same dependencies and builds a new source on
 * every create call.
 */
package pl.norririo.treespot.guideCommon.search.source

import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.searchLibrary.filter.NameQueryFilter
import pl.norririo.library.searchLibrary.limit.Limit
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.searchLibrary.source.SearchSource
import pl.norririo.library.searchLibrary.source.SourceFactory
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.search.result.SearchResultArticle
import pl.norririo.treespot.guideCommon.search.result.SearchResultPlace
import pl.norririo.treespot.guideCommon.search.result.SearchResultTrip
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository

// The items of a type whose names hold the clause, in the current language, up to the limit.

private fun itemsOf(type: CategoryType) = ItemSqlBuilder().filterByType { FilterOption.EQ(it, type) }.withSimple()

/**
 * The whole list for the type is loaded before this filter runs, so the cost grows with the number
 * of items rather than with the clause. The filter works on a mutable copy.
 */
private fun <T : SearchResult> List<T>.find(clause: String, limit: Limit) = NameQueryFilter<T>(clause).filterLimit(toMutableList(), limit)

/**
 * Place results also carry the place's position so a map can use it.
 */
class PlaceSearchSource(private val repository: PlaceRepository) : SearchSource {

    override suspend fun query(clause: String, limit: Limit): List<SearchResult> =
        repository.getPlaces(itemsOf(CategoryType.PLACE).buildSql())
            .map { SearchResultPlace(it.id, it.name, it.getCategoryPhoto(ImageSize.SMALL), it.position) }.find(clause, limit)

    // Passes its repository to every source it creates.
    class Factory(private val repository: PlaceRepository) : SourceFactory {
        override fun create(): SearchSource = PlaceSearchSource(repository)
    }
}

class TripSearchSource(private val repository: TripRepository) : SearchSource {

    /**
     * Trips need withTripAttributes because TripRepository.getTrips expects queries built that
     * way.
     */
    override suspend fun query(clause: String, limit: Limit): List<SearchResult> =
        repository.getTrips(itemsOf(CategoryType.TRIP).withTripAttributes().buildSql())
            .map { SearchResultTrip(it.id, it.name, it.getCategoryPhoto(ImageSize.SMALL)) }.find(clause, limit)

    class Factory(private val repository: TripRepository) : SourceFactory {
        override fun create(): SearchSource = TripSearchSource(repository)
    }
}

/**
 * noPhoto is the fallback for articles without a photo, whereas places and trips always use their
 * category photo.
 */
class ArticleSearchSource(private val repository: ArticleRepository, private val noPhoto: Photo) : SearchSource {

    /**
     * The query uses withSimple alone, with no extra attributes, unlike the trip query.
     */
    override suspend fun query(clause: String, limit: Limit): List<SearchResult> =
        repository.getArticles(itemsOf(CategoryType.ARTICLE).buildSql())
            .map { SearchResultArticle(it.id, it.name, it.getPhoto(ImageSize.SMALL, noPhoto)) }.find(clause, limit)

    class Factory(private val repository: ArticleRepository, private val noPhoto: Photo) : SourceFactory {
        override fun create(): SearchSource = ArticleSearchSource(repository, noPhoto)
    }
}
