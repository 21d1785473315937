/*
 * Adapts a CheckableCategoryParent to the Parent interface of the expandable RecyclerView library
 * so category groups can be shown as collapsible rows with checkboxes. The companion builds one
 * wrapper per parent of a CategoryHierarchy and passes the already selected children on to
 * CheckableCategoryParent.from. Checked state is never stored here: every read and write goes
 * through to the wrapped object, so view holders and callers sharing it see the same state.
 */
package pl.norririo.treespot.componentCategories.viewEntity

import com.bignerdranch.expandablerecyclerview.model.Parent
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.category.CategoryHierarchy
import pl.norririo.treespot.guideCommon.category.checkable.CheckableCategoryChild
import pl.norririo.treespot.guideCommon.category.checkable.CheckableCategoryParent

class CategoryHierarchyViewParent(
        private val checkableCategoryParent: CheckableCategoryParent,
        val photo: Photo = checkableCategoryParent.parent.getIconPhoto(ImageSize.LARGE)
) : Parent<CheckableCategoryChild> {

    companion object {
        fun from(hierarchy: CategoryHierarchy, selectedCategories: List<Category.Child> = listOf()): List<CategoryHierarchyViewParent> {
            return CheckableCategoryParent.from(hierarchy, selectedCategories).map { CategoryHierarchyViewParent.from(it) }
        }

        fun from(checkableCategoryParent: CheckableCategoryParent) = CategoryHierarchyViewParent(checkableCategoryParent)
    }


    override fun isInitiallyExpanded(): Boolean = false

    val parentCategory: Category = checkableCategoryParent.parent

    /**
     * On a parent with no children, both this and noneChildrenChecked are true, because all and
     * none return true for an empty collection.
     */
    val allChildrenChecked: Boolean get() = checkableCategoryParent.children.all { child -> child.isChecked }

    val noneChildrenChecked: Boolean get() = checkableCategoryParent.children.none { it.isChecked }
    fun gatherSelected() = checkableCategoryParent.gatherSelected()

    var isChecked: Boolean
        get() = checkableCategoryParent.isChecked
        set(value) {
            checkableCategoryParent.isChecked = value
        }

    /**
     * Returns a fresh list on each call, so adding or removing items in it leaves the wrapped
     * children unchanged, while checking a child object does change them.
     */
    override fun getChildList(): MutableList<CheckableCategoryChild> = checkableCategoryParent.children.toMutableList()

    fun checkAll() = setIsCheckedForAll(true)
    fun uncheckAll() = setIsCheckedForAll(false)
    /**
     * Only changes model state and notifies no adapter, so callers must refresh the rows
     * themselves.
     */
    fun setIsCheckedForAll(newState: Boolean) {
        checkableCategoryParent.isChecked = newState
        checkableCategoryParent.children.forEach {
            it.isChecked = newState
        }
    }
}
