/*
 * A variant of the category list that lays out items in a two-column grid instead of a single
 * column. Everything except initialize is inherited.
 */
package pl.norririo.treespot.componentCategories

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import pl.norririo.library.lists.recyclerView.expandable.ExpandableViewHolderManager
import pl.norririo.treespot.componentCategories.adapter.CategoryAdapter
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.guideCommon.category.checkable.CheckableCategoryChild

class CategoryPlacesHierarchyList : CategoryHierarchyList {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun initialize(
        viewHolderManager: ExpandableViewHolderManager<CategoryHierarchyViewParent,
                CheckableCategoryChild>
    ) {
        // The adapter is built here instead of through super.initialize, because that call would
        // also install a linear layout manager.
        itemAdapter = CategoryAdapter(
            mutableListOf(),
            viewHolderManager
        )
        layoutManager = GridLayoutManager(context, 2)
        adapter = itemAdapter
    }
}
