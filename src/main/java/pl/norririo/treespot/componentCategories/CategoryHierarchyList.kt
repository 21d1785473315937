/*
 * A RecyclerView that shows an expandable two-level list of categories through CategoryAdapter and
 * supports bulk checking, bulk unchecking and gathering the selection. initialize must be called
 * first, because it creates the adapter that every other method uses; calling them earlier throws
 * for an uninitialized lateinit property. Data enters through renderCategories and leaves through
 * gatherSelected or the click listener.
 */
package pl.norririo.treespot.componentCategories

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.lists.recyclerView.expandable.ExpandableViewHolderManager
import pl.norririo.treespot.componentCategories.adapter.CategoryAdapter
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.category.checkable.CheckableCategoryChild

open class CategoryHierarchyList : RecyclerView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    protected lateinit var itemAdapter: CategoryAdapter

    open fun initialize(
        viewHolderManager: ExpandableViewHolderManager<CategoryHierarchyViewParent, CheckableCategoryChild>
    ) {
        itemAdapter = CategoryAdapter(
            mutableListOf(),
            viewHolderManager
        )
        layoutManager = LinearLayoutManager(context)
        adapter = itemAdapter
    }

    fun expandAll() {
        itemAdapter.expandAllParents()
    }

    fun renderCategories(categories: List<CategoryHierarchyViewParent>) {
        itemAdapter.setParentList(categories.toMutableList(), false)
    }

    /**
     * Joins each parent's selected children in parent order; an empty parent list gives an empty
     * result.
     */
    fun gatherSelected(): List<Category.Child> = itemAdapter.parentList
        .fold(mutableListOf<Category.Child>()) { acc, item ->
            acc.addAll(item.gatherSelected())
            acc
        }

    fun clearCheckboxs() {
        itemAdapter.parentList.forEach {
            it.uncheckAll()
        }
        // Check state changes only in the data, so the whole list is rebound to show it.
        refresh()
    }

    fun pickCheckboxs() {
        itemAdapter.parentList.forEach {
            it.checkAll()
        }
        refresh()
    }

    fun refresh() {
        itemAdapter.notifyDataSetChanged()
    }
    fun addOnClickListener(listener: (Category) -> Unit) {
        itemAdapter.onCategoryClickListener = { listener(it) }
    }

}
