/*
 * Registers the event screens' view models with Koin, so they can be created on request. Each
 * viewModel block builds one of the four view models and resolves its repositories from the Koin
 * graph with get. Those repositories must therefore be declared in a module that is loaded
 * alongside this one.
 */
package pl.norririo.treespot.componentEvent

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import pl.norririo.treespot.componentEvent.calendar.EventCalendarViewModel
import pl.norririo.treespot.componentEvent.detail.EventDetailViewModel
import pl.norririo.treespot.componentEvent.list.EventListViewModel
import pl.norririo.treespot.componentEvent.modifier.EventModifiersViewModel
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.guideCommon.modifier.viewRepresentation.ModifierRepresentationRepository
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

object EventsModule {

    /**
     * Each call to EventsModule() builds and returns a new module instance.
     */
    operator fun invoke() = module {
        viewModel { EventCalendarViewModel() }
        viewModel { EventListViewModel(get<EventRepository>(), get<CategoryRepository>()) }
        viewModel { EventModifiersViewModel(get<ModifierRepresentationRepository>()) }
        viewModel { EventDetailViewModel(get<EventRepository>(), get<FavouritesRepository>()) }
    }
}
