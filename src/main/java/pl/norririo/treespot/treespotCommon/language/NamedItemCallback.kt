package pl.norririo.treespot.treespotCommon.language

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import pl.norririo.treespot.treespotCommon.baseItem.Named

// Rows are the same while their names are: after a language change every row is replaced.
class NamedItemCallback<T : Named> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.name == newItem.name

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
