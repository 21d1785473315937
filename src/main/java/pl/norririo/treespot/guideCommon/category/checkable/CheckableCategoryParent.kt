package pl.norririo.treespot.guideCommon.category.checkable

import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.category.CategoryHierarchy

// A category to tick, with its children to tick; a parent without children stands for itself.
class CheckableCategoryParent(val parent: Category, val children: List<CheckableCategoryChild>, var isChecked: Boolean) {

    fun gatherSelected(): List<Category.Child> =
        if (children.isEmpty()) listOfNotNull((parent as? Category.Child)?.takeIf { isChecked })
        else children.filter { it.isChecked }.map { it.child }

    companion object {
        // A single hierarchy lists its parent's children, each as a parent without children.
        fun from(hierarchy: CategoryHierarchy, selected: List<Category.Child>): List<CheckableCategoryParent> {
            fun isSelected(child: Category.Child) = selected.any { it.id == child.id }
            return when (hierarchy) {
                is CategoryHierarchy.Single -> hierarchy.parent.children.map {
                    CheckableCategoryParent(it, emptyList(), isSelected(it))
                }
                is CategoryHierarchy.Double -> hierarchy.categories.map { parent ->
                    val children = parent.children.map { CheckableCategoryChild(it, isSelected(it)) }
                    CheckableCategoryParent(parent, children, children.isNotEmpty() && children.all { it.isChecked })
                }
            }
        }
    }
}
