/*
 * Creates the view holders for a two-level category list with checkable rows, inflating the
 * checkable parent and child layouts. Each parent row reports view type 0 and each child row view
 * type 1, so each level always gets one layout. Every holder created here gets the adapter held by
 * the base manager, which links the row to the list that shows it. The holder classes are the same
 * ones the non-checkable manager uses, so only the inflated layouts differ.
 */
package pl.norririo.treespot.componentCategories.viewHolder.checkable

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bignerdranch.expandablerecyclerview.model.Parent

import pl.norririo.library.lists.recyclerView.expandable.BaseChildViewHolder
import pl.norririo.library.lists.recyclerView.expandable.BaseParentViewHolder
import pl.norririo.library.lists.recyclerView.expandable.ExpandableViewHolderManager
import pl.norririo.treespot.componentCategories.R
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.componentCategories.viewHolder.CategoryChildViewHolder
import pl.norririo.treespot.componentCategories.viewHolder.CategoryParentViewHolder
import pl.norririo.treespot.guideCommon.category.checkable.CheckableCategoryChild

class CheckableCategoryHierarchyViewHolderManager(layoutInflater: LayoutInflater) :
    ExpandableViewHolderManager<CategoryHierarchyViewParent, CheckableCategoryChild>(
        layoutInflater
    ) {

    override fun createChildViewHolder(
        viewType: Int,
        parent: ViewGroup
    ): BaseChildViewHolder<CategoryHierarchyViewParent, CheckableCategoryChild> {
        // The viewType argument is not read, since every child reports type 1. Inflating with
        // attachToRoot false lets the RecyclerView attach the row itself.
        return CategoryChildViewHolder(layoutInflater.inflate(R.layout.row_category_checkable_child, parent, false)).apply {
            itemAdapter = adapter
        }
    }

    override fun createParentViewHolder(
        viewType: Int,
        parent: ViewGroup
    ): BaseParentViewHolder<CategoryHierarchyViewParent, CheckableCategoryChild> {
        return CategoryParentViewHolder(
            layoutInflater.inflate(R.layout.row_category_checkable_parent, parent, false)
        ).apply {
            itemAdapter = adapter
        }
    }

    /**
     * A constant type means every child, whatever its position or data, shares one holder kind and
     * one layout.
     */
    override fun getChildType(parentPosition: Int, childPosition: Int, child: CheckableCategoryChild): Int {
        return 1
    }

    /**
     * This differs from the child type, so a recycled parent row is never reused for a child, or
     * the other way round.
     */
    override fun getParentType(parentPosition: Int, parent: Parent<CheckableCategoryChild>): Int {
        return 0
    }
}
