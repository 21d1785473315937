/*
 * Binds one subcategory row, showing its medium icon, its name and a checkbox that mirrors the
 * child's checked flag. A tap on the row toggles the checkbox, which fires the checkbox listener.
 * That listener updates the child and keeps the parent's flag in step: it sets the parent to
 * checked when every child is checked and to unchecked when none is. The parent row is redrawn
 * only if itemAdapter has been set, and the onClick callback runs after the model has been
 * updated.
 */
package pl.norririo.treespot.componentCategories.viewHolder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.expandable.BaseChildViewHolder
import pl.norririo.library.lists.recyclerView.expandable.BaseExpandableRecyclerAdapter
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.componentCategories.R
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.category.checkable.CheckableCategoryChild

class CategoryChildViewHolder(
        itemView: View,
        val onClick: (() -> Unit)? = null
) : BaseChildViewHolder<CategoryHierarchyViewParent, CheckableCategoryChild>(itemView) {

    var itemAdapter: BaseExpandableRecyclerAdapter<CategoryHierarchyViewParent, CheckableCategoryChild>? = null


    override fun bind(parentPosition: Int, childPosition: Int, parent: CategoryHierarchyViewParent, child: CheckableCategoryChild) {
        val checkableChild = child.child
        checkableChild.getIconPhoto(ImageSize.MEDIUM).load(itemView).loadInto(itemView.findViewById<ImageView>(R.id.category_child_icon))
        itemView.findViewById<TextView>(R.id.category_child_name).text = checkableChild.name
        // Listener is cleared so restoring the bound state does not fire it
        itemView.findViewById<CheckBox>(R.id.category_child_checkbox).setOnCheckedChangeListener(null)
        itemView.findViewById<CheckBox>(R.id.category_child_checkbox).isChecked = child.isChecked
        itemView.findViewById<CheckBox>(R.id.category_child_checkbox).contentDescription = itemView.context.getString(R.string.subcategory) + " " + checkableChild.name

        itemView.onClick {
            // Setting isChecked here fires the listener installed below, so a row tap takes the
            // same path as a direct tap on the checkbox.
            itemView.findViewById<CheckBox>(R.id.category_child_checkbox).isChecked = !itemView.findViewById<CheckBox>(R.id.category_child_checkbox).isChecked
            onClick?.invoke()
        }

        // The listener captures parentPosition from this bind, so the notify calls trust that
        // position until the row is bound again.
        itemView.findViewById<CheckBox>(R.id.category_child_checkbox).setOnCheckedChangeListener { v, isChecked ->
            child.isChecked = isChecked
            // Example: with three children, checking the third sets the parent to checked. Leaving
            // one of three checked changes neither condition, so the parent keeps its previous
            // flag.
            if(parent.allChildrenChecked) {
                parent.isChecked = true
                itemAdapter?.notifyParentChanged(parentPosition)
            }

            if(parent.noneChildrenChecked) {
                parent.isChecked = false
                itemAdapter?.notifyParentChanged(parentPosition)
            }
        }
    }
}
