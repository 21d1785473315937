/*
 * Builds the app's Koin module, which registers the background executor, the home and push view
 * models, a home search engine, navigation and the segment decorator. Each view model gets its
 * dependencies from the container by type. The home view model's last argument is tied by the
 * "home" qualifier to the search engine factory in this module.
 */
package pl.norririo.treespot.jaworzno

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.framework.core.taskSystem.TaskEmitter
import pl.norririo.framework.core_treespot_framework.backgroundTask.BackgroundTaskExecutor
import pl.norririo.library.searchLibrary.engine.SearchEngine
import pl.norririo.library.searchLibrary.engine.SearchRepositoryAssembler
import pl.norririo.library.searchLibrary.limit.NumberLimit
import pl.norririo.treespot.commonModel.app.AppNavigationFactory
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.commonModel.screenSearch.ScreenSearchSource
import pl.norririo.treespot.guideCommon.search.source.ArticleSearchSource
import pl.norririo.treespot.guideCommon.search.source.PlaceSearchSource
import pl.norririo.treespot.guideCommon.search.source.TripSearchSource
import pl.norririo.treespot.guideCommon.segment.style.decorator.StyledSegmentDecorator
import pl.norririo.treespot.jaworzno.navigation.DefaultAppNavigationFactory
import pl.norririo.treespot.jaworzno.push.dialog.OpenPushViewModel
import pl.norririo.treespot.jaworzno.service.AppServiceExecutor
import pl.norririo.treespot.jaworzno.ui.guide.map.AppStyledSegmentDecorator
import pl.norririo.treespot.jaworzno.ui.home.HomeViewModel

object AppModule {

    /**
     * Because this is an operator invoke, callers write AppModule() and get a new Module each
     * time.
     */
    operator fun invoke(): Module = module {

        // One instance is registered under both its own type and BackgroundTaskExecutor, so a
        // request for either type gets the same object.
        single<AppServiceExecutor> { AppServiceExecutor() } bind BackgroundTaskExecutor::class

        // place, trip, article and event repositories plus the home search engine
        viewModel<HomeViewModel> {
            HomeViewModel(
                get(),
                get(),
                get(),
                get(),
                get(named("home"))
            )
        }

        viewModel<OpenPushViewModel> {
            // The emitter is passed in directly as a fixed object rather than resolved from the
            // container.
            OpenPushViewModel(TaskEmitter.BackgroundTaskEmitter, get())
        }


        // Each resolution builds a new engine, which queries places, articles and trips with a
        // limit of 3 each and screens with a limit of 5.
        factory<SearchEngine>(qualifier = named("home")) {
            SearchRepositoryAssembler()
                .withSource(
                    PlaceSearchSource.Factory(get()),
                    limit = NumberLimit.of(3)
                )
                .withSource(
                    ArticleSearchSource.Factory(get(), AppConstants.noPhoto),
                    limit = NumberLimit.of(3)
                )
                .withSource(
                    TripSearchSource.Factory(get()),
                    limit = NumberLimit.of(3)
                )
                .withSource(
                    ScreenSearchSource.Factory(),
                    limit = NumberLimit.of(5)
                )
                .create()
        }

        // As with the executor, one shared instance serves both the concrete type and the
        // interface.
        single<DefaultAppNavigationFactory> { DefaultAppNavigationFactory() } bind AppNavigationFactory::class

        single<AppStyledSegmentDecorator> { AppStyledSegmentDecorator() } bind StyledSegmentDecorator::class
    }
}
