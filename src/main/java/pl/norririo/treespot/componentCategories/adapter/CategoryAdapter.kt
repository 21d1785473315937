/*
 * An expandable adapter for category parents and their checkable children that forwards taps to
 * onCategoryClickListener. A child row reports its own category, while a parent row reports its
 * category only when it has no children; parents with children get no handler here. The listener
 * is read at tap time rather than at bind time, so it can be set or replaced at any point.
 */
package pl.norririo.treespot.componentCategories.adapter

import pl.norririo.library.lists.recyclerView.expandable.BaseChildViewHolder
import pl.norririo.library.lists.recyclerView.expandable.BaseExpandableRecyclerAdapter
import pl.norririo.library.lists.recyclerView.expandable.BaseParentViewHolder
import pl.norririo.library.lists.recyclerView.expandable.ExpandableViewHolderManager
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.category.checkable.CheckableCategoryChild

class CategoryAdapter(
    parentList: List<CategoryHierarchyViewParent>,
    viewHolderManager: ExpandableViewHolderManager<CategoryHierarchyViewParent, CheckableCategoryChild>
) : BaseExpandableRecyclerAdapter<
        CategoryHierarchyViewParent,
        CheckableCategoryChild>(parentList, viewHolderManager) {

    /**
     * When this is null, taps are ignored.
     */
    var onCategoryClickListener: ((Category) -> Unit)? = null

    override fun onBindParentViewHolder(
        parentViewHolder: BaseParentViewHolder<CategoryHierarchyViewParent, CheckableCategoryChild>,
        parentPosition: Int,
        parent: CategoryHierarchyViewParent
    ) {
        super.onBindParentViewHolder(parentViewHolder, parentPosition, parent)
        // A parent without children is selectable as a category itself
        if(parent.childList.isEmpty()) {
            parentViewHolder.itemView.onClick {
                onCategoryClickListener?.invoke(parent.parentCategory)
            }
        }
    }

    override fun onBindChildViewHolder(
        childViewHolder: BaseChildViewHolder<in CategoryHierarchyViewParent, CheckableCategoryChild>,
        parentPosition: Int,
        childPosition: Int,
        child: CheckableCategoryChild
    ) {
        // Each bind sets a new handler that captures the child now bound to this holder.
        childViewHolder.itemView.onClick {
            onCategoryClickListener?.invoke(child.child)
        }
        super.onBindChildViewHolder(childViewHolder, parentPosition, childPosition, child)
    }
}
