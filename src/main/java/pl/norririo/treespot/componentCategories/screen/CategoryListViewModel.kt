/*
 * Backs the category list screen with recommended places, loaded through widgetPlacesModel, and a
 * list of category parents built from the repository. load() asks blockScope to run the widget
 * load under one fixed key. getSingleCategoryCategories flattens the repository's hierarchy to one
 * level, maps it to view parents and caches the result in a deferred value.
 */
package pl.norririo.treespot.componentCategories.screen

import kotlinx.coroutines.CompletableDeferred
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.componentCategories.widgetPlaces.WidgetPlacesModel
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.category.CategoryHierarchy
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

class CategoryListViewModel(
    private val categoryRepository: CategoryRepository,
    private val placeRepository: PlaceRepository
) : BaseCoroutineViewModel() {

    private val blockScope = LanguageFunctionBlock(this, FunctionBlockScopeLogger())

    /**
     * Holds the first completed list, so later calls return it whatever CategoryType they pass.
     */
    private val singleCategoryCategories = CompletableDeferred<List<CategoryHierarchyViewParent>>()

    fun load() {
        blockScope.executeOnce("loadRecommendedPlaces") {
            widgetPlacesModel.load()
        }
    }

    suspend fun getSingleCategoryCategories(categoryType: CategoryType): List<CategoryHierarchyViewParent> {
        // Two concurrent callers can both get past this check and both compute; complete() keeps
        // only the first value.
        if (!singleCategoryCategories.isCompleted) {
            val hierarchy = createSingleHierarchy(categoryRepository.getCategories(categoryType))
            val list = mapToParents(hierarchy)
            singleCategoryCategories.complete(list)
        }

        // If getCategories or the mapping throws, the deferred stays incomplete and the next call
        // tries again.
        return singleCategoryCategories.await()
    }

    val widgetPlacesModel = WidgetPlacesModel(this, placeRepository)

    // A two-level hierarchy is reduced to its first category group
    private fun createSingleHierarchy(hierarchy: CategoryHierarchy): CategoryHierarchy {
        // For example, a Double with groups A and B becomes Single(A); an empty Double makes
        // first() throw NoSuchElementException.
        return when (hierarchy) {
            is CategoryHierarchy.Single -> hierarchy
            is CategoryHierarchy.Double -> CategoryHierarchy.Single(hierarchy.categories.first())
        }
    }

    private suspend fun mapToParents(hierarchy: CategoryHierarchy): List<CategoryHierarchyViewParent> {

        return CategoryHierarchyViewParent.from(hierarchy, emptyList())
    }
}
