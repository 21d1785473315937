/*
 * Turns the current list modifiers into a summary of the selected category and pushes it to a
 * ListFilterView. Nothing reaches the view until startListening subscribes to the LiveData with a
 * lifecycle owner. Each emission then runs handleNewModifiers, which takes the first category
 * modifier. It reduces that modifier's children to None, a single Concrete category, their shared
 * parent, or Many.
 */
package pl.norririo.treespot.guideUi.listFilter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.treespot.commonUi.ListFilterView
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.category.CategoryHierarchy
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideModel.place.list.CategoriesModifiers

class ListFilterWidget(
    private val listFilterView: ListFilterView,
    private val modifiersData: LiveData<CategoriesModifiers>
) {
    /**
     * Must be called before the view can show any selection, and updates arrive only while
     * observation through the given owner is active.
     */
    fun startListening(lifecycleOwner: LifecycleOwner) {
        modifiersData.observeSkipNull(lifecycleOwner, ::handleNewModifiers)
    }

    private fun handleNewModifiers(categoriesModifiers: CategoriesModifiers) {
        // Only the first Category modifier is considered, and any later ones are ignored. Without
        // one, the elvis branch yields None.
        val categoryModifier = categoriesModifiers.modifiers.filterIsInstance<ItemModifier.Category>()
            .firstOrNull()

        val selectedCategory = categoryModifier?.let {
            categoryModifierFound(
                categoriesHierarchy = categoriesModifiers.categoryHierarchy,
                modifierCategories = categoryModifier.categories
            )
        } ?: categoryModifierNotFound()

        listFilterView.bind(selectedCategory)
    }

    private fun categoryModifierNotFound() = ListFilterView.SelectedCategory.None

    private fun categoryModifierFound(
        categoriesHierarchy: CategoryHierarchy,
        modifierCategories: List<Category.Child>,
    ): ListFilterView.SelectedCategory =
        when (modifierCategories.size) {
            // A category modifier with an empty child list is treated the same as having no
            // modifier.
            0 -> ListFilterView.SelectedCategory.None
            1 -> {
                val onlySelectedChild = modifierCategories.first()
                ListFilterView.SelectedCategory.Concrete(
                    categoryName = onlySelectedChild.name,
                    categoryPhoto = onlySelectedChild.getIconPhoto(ImageSize.MEDIUM)
                )
            }

            else -> {
                // Example: children whose parentIds are 5, 5 and 5 collapse to parent 5, while
                // parentIds 5 and 7 give Many.
                val parentId = modifierCategories.firstOrNull()?.parentId
                // All selected children under one parent are shown as that parent
                val sameParent = modifierCategories.all { it.parentId == parentId }
                if (sameParent) {
                    // Only a Double hierarchy holds parent categories to look up. Any other
                    // hierarchy type, or a parent id missing from the list, falls back to Many.
                    val categories = (categoriesHierarchy as? CategoryHierarchy.Double)?.categories
                    val parent = categories?.firstOrNull { it.id == parentId }
                    if (parent != null) {
                        ListFilterView.SelectedCategory.Concrete(
                            categoryName = parent.name,
                            categoryPhoto = parent.getIconPhoto(ImageSize.MEDIUM)
                        )
                    } else {
                        ListFilterView.SelectedCategory.Many
                    }
                } else {
                    ListFilterView.SelectedCategory.Many
                }
            }
        }

}
