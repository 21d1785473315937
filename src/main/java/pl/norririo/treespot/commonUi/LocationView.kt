/*
 * A row that shows a distance as kilometre and metre text. It makes itself visible when given a
 * distance and hides itself when given null.
 */
package pl.norririo.treespot.commonUi

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonUi.databinding.RowLocationInfoBinding

class LocationView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val viewBinding = RowLocationInfoBinding
        .inflate(context.layoutInflater, this, true)

    /**
     * Null hides the whole view, not just the text, so callers can pass a missing distance
     * directly. The previous text stays set while the view is hidden and is replaced on the next
     * non-null call.
     */
    fun setDistance(distance: Distance?) {
        if(distance != null) {
            showView()
            viewBinding.itemDistanceText.text = distance.toStringKmMetres()
        } else {
            hideView()
        }
    }
}
