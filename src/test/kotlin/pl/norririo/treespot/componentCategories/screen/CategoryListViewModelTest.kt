/*
 * Checks CategoryListViewModel against a small guide database filled before each test: two
 * top-level place categories with subcategories, one trip category with a subcategory, and four
 * items, each with an English name. Each test runs inside useViewModel with a model built on the
 * SQL category and place repositories, and awaitValue waits for the widget's LiveData.
 */
package pl.norririo.treespot.componentCategories.screen

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.treespot.componentEvent.awaitValue
import pl.norririo.treespot.componentEvent.guideWith
import pl.norririo.treespot.componentEvent.useViewModel
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideRepository.SqlCategoryRepository
import pl.norririo.treespot.guideRepository.SqlPlaceRepository
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class CategoryListViewModelTest {

    private fun viewModel(use: (CategoryListViewModel) -> Unit) =
        useViewModel({ CategoryListViewModel(SqlCategoryRepository(), SqlPlaceRepository()) }, use)

    @Before
    fun guide() = guideWith(
        "INSERT INTO category (id, parent_id, type, weight) VALUES (1, NULL, 'PLACE', 2), (2, NULL, 'PLACE', 1), " +
            "(11, 1, 'PLACE', 1), (12, 1, 'PLACE', 5), (21, 2, 'PLACE', 0), (3, NULL, 'TRIP', 9), (31, 3, 'TRIP', 0)",
        "INSERT INTO category_lang (category_id, lang, name) VALUES (1, 'en', 'Places'), (2, 'en', 'Recreation'), " +
            "(11, 'en', 'Museums'), (12, 'en', 'Monuments'), (21, 'en', 'Beaches'), (3, 'en', 'Trails'), (31, 'en', 'Bike')",
        "INSERT INTO item (id, type, category_id, weight, recommended) VALUES (1, 'PLACE', 11, 50, 0), " +
            "(2, 'PLACE', 12, 1, 1), (3, 'PLACE', 21, 9, 1), (4, 'TRIP', 31, 100, 1)",
        "INSERT INTO item_lang (item_id, lang, name) VALUES (1, 'en', 'Museum'), (2, 'en', 'Church'), (3, 'en', 'Lake'), (4, 'en', 'Trail')",
    )

    @Test
    fun givesTheFirstPlaceCategoryGroupAsOneLevel() = viewModel { viewModel ->
        val categories = runBlocking { viewModel.getSingleCategoryCategories(CategoryType.PLACE) }
        // Place roots are 1 (weight 2) and 2 (weight 1); the expected result is the children of 1,
        // with Monuments (weight 5) before Museums (weight 1), so higher weight comes first.
        assertEquals(listOf("Monuments", "Museums"), categories.map { it.parentCategory.name })
        // Neither category has subcategories, hence the empty child lists.
        assertEquals(listOf(0, 0), categories.map { it.childList.size })
    }

    @Test
    fun loadsTheRecommendedPlacesForTheWidget() = viewModel { viewModel ->
        viewModel.load()
        // Only PLACE items appear, so Trail is left out; recommended ones come first, Lake (weight
        // 9) before Church (1), and Museum, not recommended, follows despite its weight of 50.
        assertEquals(listOf("Lake", "Church", "Museum"), viewModel.widgetPlacesModel.placesLiveData.awaitValue().map { it.name })
    }
}
