/*
 * Declares the Koin definitions for the map screens: a combined search engine, a route finder
 * factory and five view models. Dependencies are resolved with get() when each instance is
 * created. Repositories that are not defined here must come from other loaded modules, or creation
 * fails.
 */
package pl.norririo.treespot.componentMap.moduleConfiguration

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pl.norririo.framework.core_treespot_framework.router.RouteFinderFactory
import pl.norririo.library.searchLibrary.engine.SearchEngine
import pl.norririo.library.searchLibrary.engine.SearchRepositoryAssembler
import pl.norririo.library.searchLibrary.limit.NumberLimit
import pl.norririo.treespot.componentMap.cumulative.CumulativeMapFeatureViewModel
import pl.norririo.treespot.componentMap.cumulative.map.CumulativeMapViewModel
import pl.norririo.treespot.componentMap.cumulative.routeDetail.MapRouteViewModel
import pl.norririo.treespot.componentMap.cumulative.toolbar.CumulativeMapToolbarViewModel
import pl.norririo.treespot.componentMap.navigation.MapNavigationViewModel
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.search.source.PlaceSearchSource
import pl.norririo.treespot.guideCommon.search.source.TripSearchSource
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository

object TrailNetworkMapModule {

    /**
     * Each call builds a fresh module object; the component calls it once for its modules list.
     */
    operator fun invoke() = module {

        // Factory scope yields a new engine for each injection. Place and trip results come from
        // separate sources, each capped at 10.
        factory<SearchEngine> {
            SearchRepositoryAssembler()
                .withSource(
                    PlaceSearchSource.Factory(
                        repository = get<PlaceRepository>()
                    ),
                    limit = NumberLimit.of(10)
                )
                .withSource(
                    TripSearchSource.Factory(
                        repository = get<TripRepository>()
                    ),
                    limit = NumberLimit.of(10)
                )
                .create()
        }

        // Each resolution creates a new instance, including the one injected into
        // MapNavigationViewModel.
        factory { RouteFinderFactory() }

        viewModel {
            MapRouteViewModel()
        }

        viewModel {
            // The search argument receives the SearchEngine defined above, and routeFinderFactory
            // receives the RouteFinderFactory defined above.
            MapNavigationViewModel(
                routeFinderFactory = get(),
                search = get(),
                tripRepository = get(),
                placeRepository = get()
            )
        }

        viewModel {
            CumulativeMapFeatureViewModel(
                tripDetailRepository = get(),
                placeRepository = get()
            )
        }

        viewModel {
            CumulativeMapViewModel(
                placeRepository = get(),
                eventRepository = get(),
                styledSegmentsRepository = get(),
                tripRepository = get()
            )
        }

        viewModel {
            CumulativeMapToolbarViewModel()
        }
    }
}
