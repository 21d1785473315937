/*
 * Hands every view-type choice, view-holder creation and bind of the expandable list to one
 * ExpandableViewHolderManager, and points that manager back at this adapter. Child lookups index
 * the parent list first, then its childList.
 */
package pl.norririo.library.lists.recyclerView.expandable

import android.view.ViewGroup
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter
import com.bignerdranch.expandablerecyclerview.model.Parent

/** Parents that expand to show their children, with the rows of [manager]. */
open class BaseExpandableRecyclerAdapter<P : Parent<C>, C>(
    parentList: List<P>,
    private val manager: ExpandableViewHolderManager<P, C>
) : ExpandableRecyclerAdapter<P, C, BaseParentViewHolder<P, C>, BaseChildViewHolder<in P, C>>(parentList) {

    init {
        // Runs at construction, so a manager shared by two adapters keeps only the last one.
        manager.adapter = this
    }

    override fun onCreateParentViewHolder(parentViewGroup: ViewGroup, viewType: Int): BaseParentViewHolder<P, C> =
        manager.createParentViewHolder(viewType, parentViewGroup)

    override fun onCreateChildViewHolder(childViewGroup: ViewGroup, viewType: Int): BaseChildViewHolder<in P, C> =
        manager.createChildViewHolder(viewType, childViewGroup)

    /**
     * The type returned here comes back as viewType in onCreateParentViewHolder, and the child
     * pair works the same way.
     */
    override fun getParentViewType(parentPosition: Int): Int =
        manager.getParentType(parentPosition, parentList[parentPosition])

    override fun getChildViewType(parentPosition: Int, childPosition: Int): Int =
        manager.getChildType(parentPosition, childPosition, parentList[parentPosition].childList[childPosition])

    override fun onBindParentViewHolder(
        parentViewHolder: BaseParentViewHolder<P, C>,
        parentPosition: Int,
        parent: P
    ) {
        parentViewHolder.bind(parentPosition, parent)
    }

    override fun onBindChildViewHolder(
        childViewHolder: BaseChildViewHolder<in P, C>,
        parentPosition: Int,
        childPosition: Int,
        child: C & Any
    ) {
        // Children get their parent object too, looked up by parentPosition.
        childViewHolder.bind(parentPosition, childPosition, parentList[parentPosition], child)
    }
}
