/*
 * Base for the factory that turns parent and child types into rows of an expandable list.
 */
package pl.norririo.library.lists.recyclerView.expandable

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bignerdranch.expandablerecyclerview.model.Parent

/** Creates the parent and child rows of a [BaseExpandableRecyclerAdapter], which sets itself as [adapter]. */
abstract class ExpandableViewHolderManager<P : Parent<C>, C>(val layoutInflater: LayoutInflater) {

    /**
     * Null until a BaseExpandableRecyclerAdapter is built with this manager.
     */
    var adapter: BaseExpandableRecyclerAdapter<P, C>? = null

    abstract fun createParentViewHolder(viewType: Int, parent: ViewGroup): BaseParentViewHolder<P, C>

    abstract fun createChildViewHolder(viewType: Int, parent: ViewGroup): BaseChildViewHolder<P, C>

    /**
     * Each type id returned here is later passed as viewType to the matching create method.
     */
    abstract fun getParentType(parentPosition: Int, parent: Parent<C>): Int

    abstract fun getChildType(parentPosition: Int, childPosition: Int, child: C): Int
}
