/*
 * A badge view with two states: a points badge that shows a formatted number, or a checked badge
 * with the number hidden. renderPoints and renderChecked each set both the icon and the text
 * visibility, so they can be called in any order to switch between the states.
 */
package pl.norririo.treespot.commonUi.points

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonUi.R
import pl.norririo.treespot.commonUi.databinding.ViewPointsBinding

class PointsView : ConstraintLayout {

    private val viewBinding: ViewPointsBinding

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context!!, attributeSet) {
        viewBinding = ViewPointsBinding.inflate(layoutInflater, this)
    }

    fun renderPoints(points: Int, showPktPrefix: Boolean = false, showPlusSign: Boolean = false) {
        // With both flags true, 5 becomes "+5 pkt."; with the defaults it is just "5".
        val pointsValue =
            buildString {
                if(showPlusSign) append("+")
                append(points)
                if (showPktPrefix) append(" pkt.")
            }
        // Shown again because renderChecked hides it.
        viewBinding.pointsValue.showView()
        viewBinding.points.setImageResource(R.drawable.ic_badge_points)
        viewBinding.pointsValue.text = pointsValue
    }

    fun renderChecked() {
        viewBinding.pointsValue.hideView()
        viewBinding.points.setImageResource(R.drawable.ic_badge_checked)
    }
}
