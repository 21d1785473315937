/*
 * Builds a white rounded card around a search input, an end clear-text icon, a progress bar and a
 * click mask over the input. Tapping the mask focuses the input, shows the keyboard, hides the
 * mask and reports true to onFocusChangeListener; losing focus reports false and brings the mask
 * back. Each text change toggles the clear icon and publishes the text to queryData. The icon and
 * loading methods move margins so the mask, progress bar and input leave room for the icon and
 * spinner.
 */
package pl.norririo.treespot.featureSearch.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.lifecycle.MutableLiveData
import com.google.android.material.card.MaterialCardView
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.dipF
import pl.norririo.library.view_utils_library.hideKeyboard
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.onTextChanged
import pl.norririo.library.view_utils_library.showKeyboard
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.featureSearch.R
import pl.norririo.treespot.featureSearch.databinding.SearchFieldBinding

class SearchField(
    context: Context, attrs: AttributeSet
) : MaterialCardView(context, attrs) {

    private val viewBinding = SearchFieldBinding.inflate(context.layoutInflater, this, true)
    private val editText get() = viewBinding.searchFieldInputField
    var onFocusChangeListener: ((Boolean) -> Unit)? = null
    var clearTextIconListener: (() -> Unit)? = null
    /**
     * Lazy, so the first read is seeded with the current text; after that every text change
     * overwrites it. Writing value must happen on the main thread.
     */
    val queryData: MutableLiveData<String> by lazy {
        MutableLiveData(editText.text.toString())
    }

    init {
        setCardBackgroundColor(Color.WHITE)
        radius = dipF(8)
        cardElevation = dipF(4)
        strokeWidth = dip(2)
        strokeColor = Color.WHITE
        useCompatPadding = true
        viewBinding.clickMask.run {
            onClick {
                viewBinding.searchFieldInputField.requestFocus()
                context.showKeyboard()
                // Inside run the receiver is clickMask, so this hides the mask itself, not the
                // card.
                hideView()
                this@SearchField.onFocusChangeListener?.invoke(true)
            }
        }
        editText.apply {
            // This is the EditText's own listener; this@SearchField reaches the card's callback
            // property.
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    this@SearchField.onFocusChangeListener?.invoke(false)
                    viewBinding.clickMask.showView()
                }
            }
            onTextChanged {
                if (it.isEmpty()) {
                    hideClearTextIcon()
                } else {
                    showClearTextIcon()
                }
                // Every change is published, including the empty string left after clearing.
                queryData.value = it
            }
        }
        viewBinding.searchFieldInputLayout.setEndIconOnClickListener {
            // Setting empty text also runs the onTextChanged handler above, which hides the icon
            // and publishes the empty string before clearTextIconListener runs.
            editText.setText("")
            clearTextIconListener?.invoke()
        }
        // Starts hidden to match the empty initial text; the text handler only toggles it on later
        // changes.
        hideClearTextIcon()
    }

    fun clearSearchLabelFocus() {
        context.hideKeyboard(editText)
        editText.clearFocus()
    }

    fun showClearTextIcon() {
        (viewBinding.clickMask.layoutParams as MarginLayoutParams).apply {
            // 50dp keeps the mask and progress bar off the visible end icon; hideClearTextIcon
            // returns both to 8dp. Reassigning layoutParams makes the new margin take effect.
            marginEnd = dip(50)
            viewBinding.clickMask.layoutParams = this
        }
        (viewBinding.searchFieldProgressBar.layoutParams as MarginLayoutParams).apply {
            marginEnd = dip(50)
            viewBinding.searchFieldProgressBar.layoutParams = this
        }
        viewBinding.searchFieldInputLayout.isEndIconVisible = true
    }

    fun hideClearTextIcon() {
        (viewBinding.clickMask.layoutParams as MarginLayoutParams).apply {
            marginEnd = dip(8)
            viewBinding.clickMask.layoutParams = this
        }
        (viewBinding.searchFieldProgressBar.layoutParams as MarginLayoutParams).apply {
            marginEnd = dip(8)
            viewBinding.searchFieldProgressBar.layoutParams = this
        }
        viewBinding.searchFieldInputLayout.isEndIconVisible = false
    }

    fun showLoading() {
        viewBinding.searchFieldProgressBar.showView()
        (editText.layoutParams as MarginLayoutParams).apply {
            // The input gives up 50dp at its end for the spinner; hideLoading restores 0.
            marginEnd = dip(50)
            editText.layoutParams = this
        }
    }

    fun hideLoading() {
        viewBinding.searchFieldProgressBar.hideView()
        (editText.layoutParams as MarginLayoutParams).apply {
            marginEnd = 0
            editText.layoutParams = this
        }
    }
}
