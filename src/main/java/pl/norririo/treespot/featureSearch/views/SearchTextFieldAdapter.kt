/*
 * Serves dropdown rows from its own objects list, which onNewResults replaces before calling
 * notifyDataSetChanged. getCount and getItem are overridden to read that list, so the superclass
 * storage is not used after construction. Each bound row shows the result's text and optional
 * icon, and a click passes that row's result to onResultSelected.
 */
package pl.norririo.treespot.featureSearch.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.featureSearch.R

class SearchTextFieldAdapter(
    context: Context,
    val viewResource: Int,
    objects: List<SearchResult> = mutableListOf()
) : ArrayAdapter<SearchResult>(
    context,
    viewResource,
    objects
) {

    /**
     * Shadows the list given to the superclass; only this one is replaced by onNewResults.
     */
    var objects: List<SearchResult> = objects
    var onResultSelected: ((SearchResult) -> Unit)? = null

    fun onNewResults(searchResult: List<SearchResult>) {
        // Copied into a new list, so later changes to the caller's list do not reach the adapter.
        objects = searchResult.toMutableList()
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        // A recycled convertView is reused; a new row is inflated only when none is given.
        if (view == null) {
            view =
                (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    viewResource,
                    null
                )
        }
        // A position past the end of objects returns the row without binding it.
        return objects.getOrNull(position)?.let { modifyView(view, it, position) } ?: view
    }

    private fun modifyView(view: View, item: SearchResult, position: Int): View {
        view.findViewById<TextView>(R.id.row_search_result_name).apply {
            text = item.selectedResultText.getText(this@SearchTextFieldAdapter.context)
        }
        item.icon?.load(view)?.loadInto(view.findViewById(R.id.row_search_result_icon))
        // The click handler is replaced on every bind, so a recycled row reports its current item.
        view.onClick {
            onResultSelected?.invoke(item)
        }
        return view
    }

    override fun getCount(): Int {
        return objects.size
    }

    override fun getItem(position: Int): SearchResult {
        // Indexes directly, so an out-of-range position throws, unlike getView.
        return objects[position]
    }
}
