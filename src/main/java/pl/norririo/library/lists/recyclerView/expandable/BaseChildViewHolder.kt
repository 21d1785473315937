/*
 * Child row holder whose bind receives both positions and the parent item alongside the child.
 */
package pl.norririo.library.lists.recyclerView.expandable

import android.view.View
import com.bignerdranch.expandablerecyclerview.ChildViewHolder

abstract class BaseChildViewHolder<P, C>(itemView: View) : ChildViewHolder<C>(itemView) {

    abstract fun bind(parentPosition: Int, childPosition: Int, parent: P, child: C)
}
