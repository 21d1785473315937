/*
 * Koin module that builds the favourites view model, resolving its three constructor arguments
 * from the container.
 */
package pl.norririo.treespot.componentFavourites

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import pl.norririo.treespot.componentFavourites.model.FavouritesViewModel

internal object FavouritesModule {

    operator fun invoke() = module {
        viewModel { FavouritesViewModel(get(), get(), get()) }
    }

}
