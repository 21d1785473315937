/*
 * Builds a new Koin module on each call, whose factory gives every request a fresh
 * CategoryListViewModel.
 */
package pl.norririo.treespot.componentCategories.moduleConfiguration

import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.treespot.componentCategories.screen.CategoryListViewModel

object CategoriesModule {

    operator fun invoke(): Module {
        return module {
            factory { CategoryListViewModel(get(), get()) }
        }
    }
}
