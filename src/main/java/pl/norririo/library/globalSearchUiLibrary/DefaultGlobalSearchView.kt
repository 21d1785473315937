/*
 * Search panel whose text edits feed a state flow that the owner reads, while the owner pushes
 * results back into the list adapter. A tap on a row hides the keyboard before the selection
 * callback runs, and the editor action hands the full text to onQueryConfirmed. The query text,
 * current results and visibility are saved as one serialized GlobalSearchState and put back on
 * restore, which re-emits the query through the same text watcher.
 */
package pl.norririo.library.globalSearchUiLibrary

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import pl.norririo.library.globalSearchLibrary.globalSearchView.state.GlobalSearchState
import pl.norririo.library.globalSearchUiLibrary.R
import pl.norririo.library.searchLibrary.result.SearchResult

/** A query field over a list of results: the owner collects [getQueryFlow], answers with [submitResults] and hears [onResultSelected]. */
class DefaultGlobalSearchView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var onResultSelected: (SearchResult) -> Unit = {}
    var onQueryConfirmed: (String) -> Unit = {}

    /**
     * Starts empty, and a state flow skips a value equal to the current one, so setting the same
     * text again emits nothing.
     */
    private val query = MutableStateFlow("")
    private val input: EditText
    private val adapter = ResultAdapter()

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        LayoutInflater.from(context).inflate(R.layout.global_search_view, this)
        input = findViewById(R.id.global_search_query)
        // The field's own saved state is turned off, so its text comes back through this view's
        // bundle instead.
        input.isSaveEnabled = false
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                query.value = s.toString()
            }
        })
        // Returning true marks every editor action as handled, whatever its action id.
        input.setOnEditorActionListener { _, _, _ ->
            onQueryConfirmed(input.text.toString())
            true
        }
        findViewById<RecyclerView>(R.id.global_search_results).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
    }

    fun getQueryFlow(): Flow<String> = query

    fun submitResults(results: List<SearchResult>) {
        // Results are also what onSaveInstanceState stores, so the list shown is the list saved.
        adapter.results = results
        adapter.notifyDataSetChanged()
    }

    /**
     * The super state rides in the same bundle as the serialized search state, under its own key.
     */
    override fun onSaveInstanceState(): Parcelable =
        GlobalSearchState.bundleSerializer.toBundle(GlobalSearchState(input.text.toString(), adapter.results, isVisible))
            .apply { putParcelable(SUPER_STATE, super.onSaveInstanceState()) }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the Bundle produced by onSaveInstanceState. setText below runs the text watcher,
        // so collectors of the query flow see the restored text.
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable(SUPER_STATE))
        GlobalSearchState.bundleSerializer.fromBundle(bundle)?.let {
            input.setText(it.query)
            submitResults(it.results)
            isVisible = it.visible
        }
    }

    private fun select(result: SearchResult) {
        context.getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(windowToken, 0)
        onResultSelected(result)
    }

    private inner class ResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var results: List<SearchResult> = emptyList()

        override fun getItemCount() = results.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.global_search_row, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val result = results[position]
            val row: View = holder.itemView
            row.findViewById<TextView>(R.id.global_search_row_text).text = result.selectedResultText.getText(context)
            val icon = row.findViewById<ImageView>(R.id.global_search_row_icon)
            result.icon?.load(icon)?.loadInto(icon)
            // The listener is set on each bind, so a recycled row always selects the result it now
            // shows.
            row.setOnClickListener { select(result) }
        }
    }

    private companion object {
        const val SUPER_STATE = "superState"
    }
}
