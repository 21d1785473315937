/*
 * Registers the guide database repositories as Koin singletons. Several of the implementations
 * serve more than one interface, so every interface bound to the same implementation resolves to
 * the same instance.
 */
package pl.norririo.treespot.guideRepository

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import pl.norririo.treespot.guideCommon.article.repository.ArticleDetailRepository
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierRepresentationRepository
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimediaRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceDetailRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.segment.StyledSegmentsRepository
import pl.norririo.treespot.guideCommon.trip.repository.TripDetailRepository
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository
import pl.norririo.treespot.guideCommon.type.GuideTypeRepository
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

// The repositories on the guide database
object AppNavRepositoryModule {

    /**
     * The invoke operator lets callers write AppNavRepositoryModule() to obtain the module.
     */
    operator fun invoke(): Module = module {
        // A single SqlPlaceRepository answers both PlaceRepository and PlaceDetailRepository.
        single { SqlPlaceRepository() } binds arrayOf(PlaceRepository::class, PlaceDetailRepository::class)
        single { SqlTripRepository() } binds arrayOf(TripRepository::class, TripDetailRepository::class)
        single { SqlEventRepository() } bind EventRepository::class
        single { SqlArticleRepository() } binds arrayOf(ArticleRepository::class, ArticleDetailRepository::class)
        single { SqlCategoryRepository() } bind CategoryRepository::class
        single { SqlItemMultimediaRepository() } bind ItemMultimediaRepository::class
        single { SqlGuideTypeRepository() } bind GuideTypeRepository::class
        // get() resolves this repository's constructor dependency from the same Koin graph.
        single { SqlModifierRepresentationRepository(get()) } bind ModifierRepresentationRepository::class
        // Registered only under its own type, which is what the FavouritesRepository constructor
        // parameters elsewhere ask for.
        single { FavouritesRepository() }
        // Like the line above, this one takes its constructor dependency from Koin through get().
        single { SqlStyledSegmentsRepository(get()) } bind StyledSegmentsRepository::class
    }
}
