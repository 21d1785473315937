/*
 * Checked text view that flips its own checked state on click and passes the new state to
 * onUserChangeCheck; setting isChecked from code does not call that callback.
 */
package pl.norririo.treespot.commonUi.checkableText

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckedTextView
import pl.norririo.library.view_utils_library.onClick

class CheckableText(context: Context, attrs: AttributeSet?) : CheckedTextView(context, attrs) {
    var onUserChangeCheck: ((Boolean) -> Unit)? = null

    init {
        onClick {
            isChecked = !isChecked
            onUserChangeCheck?.invoke(isChecked)
        }
    }
}
