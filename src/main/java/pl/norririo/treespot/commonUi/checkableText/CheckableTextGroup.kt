/*
 * Vertical container that accepts only CheckableText children and makes user checks exclusive,
 * remembering the current one in checked. Each child added is recorded and given a callback:
 * checking it unchecks the rest and stores it, and unchecking it clears checked.
 */
package pl.norririo.treespot.commonUi.checkableText

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class CheckableTextGroup(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    private val checkableTextList = mutableListOf<CheckableText>()
    var checked: CheckableText? = null

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        // Any other child type throws, so the group never holds a view it is not tracking.
        val view = (child as? CheckableText) ?: throw IllegalArgumentException("CheckableTextGroup accept only CheckableText")
        onNewViewAdded(view)
        super.addView(child, index, params)
    }

    private fun onNewViewAdded(view: CheckableText) {
        checkableTextList.add(view)
        view.onUserChangeCheck = { checkedNow ->
            if (checkedNow) {
                whenChecked(view)
            } else {
                checked = null
            }
        }
        // A child added already checked becomes the selection at once; if two arrive checked, the
        // later one unchecks the earlier.
        if (view.isChecked) {
            whenChecked(view)
        }
    }

    private fun whenChecked(view: CheckableText) {
        resetOthers(view)
        checked = view
    }

    private fun resetOthers(checkableText: CheckableText) {
        // Setting isChecked directly does not fire onUserChangeCheck, so unchecking the others
        // cannot reset checked to null.
        checkableTextList.filter { it != checkableText }.forEach {
            it.isChecked = false
        }
    }

}
