package pl.norririo.library.lists.recyclerView.normal

import android.view.LayoutInflater
import android.view.ViewGroup

/** Chooses the view type of each row and creates the view holders of a list. */
abstract class ViewHolderManager<T> {

    abstract fun getType(item: T, position: Int): Int

    abstract fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<T>
}
