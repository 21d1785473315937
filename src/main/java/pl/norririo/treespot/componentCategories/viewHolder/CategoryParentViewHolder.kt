/*
 * Binds a category row, showing its name, an optional large icon and an optional checkbox. Views
 * are looked up with safe calls, so layouts without an icon or checkbox still bind. Checking or
 * unchecking the parent applies that state to the parent and all of its children. It then asks
 * itemAdapter, if one has been set, to rebind the parent at the position captured in this bind, so
 * the child rows show the new state.
 */
package pl.norririo.treespot.componentCategories.viewHolder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.expandable.BaseExpandableRecyclerAdapter
import pl.norririo.library.lists.recyclerView.expandable.BaseParentViewHolder
import pl.norririo.treespot.componentCategories.R
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.guideCommon.category.checkable.CheckableCategoryChild

class CategoryParentViewHolder (
        itemView: View
): BaseParentViewHolder<CategoryHierarchyViewParent, CheckableCategoryChild>(itemView)  {

    var itemAdapter: BaseExpandableRecyclerAdapter<CategoryHierarchyViewParent, CheckableCategoryChild>? = null

    override fun bind(position: Int, parent: CategoryHierarchyViewParent) {
        val category = parent.parentCategory

        itemView.findViewById<TextView>(R.id.category_parent_name).text = category.name
        // The listener is cleared before isChecked is restored below, so rebinding a row does not
        // cascade a state change to all its children.
        itemView.findViewById<CheckBox>(R.id.category_parent_checkbox)?.setOnCheckedChangeListener(null)
        itemView.findViewById<CheckBox>(R.id.category_parent_checkbox)?.contentDescription = itemView.context.getString(R.string.category) + " " + category.name

        if(itemView.findViewById<ImageView>(R.id.category_parent_icon) != null) {
            // The photo comes from the parent entity, so the load is skipped only when the layout
            // has no icon view.
            parent.photo.load(itemView.findViewById<ImageView>(R.id.category_parent_icon)).loadInto(itemView.findViewById<ImageView>(R.id.category_parent_icon))
        }
        itemView.findViewById<CheckBox>(R.id.category_parent_checkbox)?.isChecked = parent.isChecked
        itemView.findViewById<CheckBox>(R.id.category_parent_checkbox)?.setOnCheckedChangeListener { buttonView, isChecked ->
            parent.setIsCheckedForAll(isChecked)

            itemAdapter?.notifyParentChanged(position)
        }
    }

}
