/*
 * Wraps an AutoCompleteTextView so that typed, non-empty text goes to onTextChangedListener as a
 * query, results come back through onNewResults into a SearchTextFieldAdapter, and a picked row
 * reaches onResultSelected. Text set through setTextWithoutQuerying raises the blocked flag, so
 * the query callback is skipped for it. A click or gaining focus clears the text and fires
 * onClearedListener.
 */
package pl.norririo.treespot.featureSearch.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.AutoCompleteTextView
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.view_utils_library.hideKeyboard
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.onTextChanged
import pl.norririo.treespot.featureSearch.R

class SearchAutoCompletableTextView(
    context: Context,
    attrs: AttributeSet
) : AutoCompleteTextView(context, attrs) {

    private val searchAdapter = SearchTextFieldAdapter(context, R.layout.row_small_search_result)
    var onTextChangedListener: ((String) -> Unit)? = null
    var onResultSelected: ((SearchResult) -> Unit)? = null
    var onClearedListener: (() -> Unit)? = null
    /**
     * True only while setTextWithoutQuerying runs its setText, so the text-change handler in init
     * skips the query callback for that change.
     */
    private var blocked = false

    init {
        onClick { clearTextView() }
        onTextChanged {
            if (!blocked) {
                // Empty text never becomes a query; clearing is reported through onClearedListener
                // instead.
                if (it.isNotEmpty()) {
                    onTextChangedListener?.invoke(it)
                }
            }
        }
        setAdapter(searchAdapter)
        // On a pick, the keyboard is hidden, the dropdown closed and focus dropped before the
        // caller sees the result.
        searchAdapter.onResultSelected = {
            context.hideKeyboard(this)
            dismissDropDown()
            clearFocus()
            onResultSelected?.invoke(it)
        }
    }

    fun setTextWithoutQuerying(newText: String) {
        // Equal text is skipped entirely, so no setText runs and no change event fires.
        if (newText != text.toString()) {
            blocked = true
            setText(newText)
            blocked = false
        }
    }

    fun onNewResults(searchResult: List<SearchResult>) {
        searchAdapter.onNewResults(searchResult)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            // A BadTokenException thrown while clearing is printed and swallowed, so the focus
            // change still completes.
            try {
                adapter?.let { clearTextView() }
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            }
        }
    }

    private fun clearTextView() {
        setText("")
        onClearedListener?.invoke()
    }

    /**
     * Returning true counts text of any length, even empty, as enough to filter.
     */
    override fun enoughToFilter(): Boolean {
        return true
    }
}
