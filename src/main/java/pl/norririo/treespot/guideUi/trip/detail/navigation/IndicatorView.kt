/*
 * Shows a row of small indicator views inside a rounded pill with a primary-colour outline. create
 * rebuilds one child per page and marks the first selected; select moves the selected flag to
 * another child. The pill background is built once in init from theme attributes.
 */
package pl.norririo.treespot.guideUi.trip.detail.navigation

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.dipF
import pl.norririo.library.view_utils_library.getAttrColorRes
import pl.norririo.library.view_utils_library.loadColor
import pl.norririo.treespot.guideModel.R

class IndicatorView
@JvmOverloads
constructor(
    context: Context,
    attr: AttributeSet?
) : LinearLayout(context, attr) {

    init {
        val colorPrimary = loadColor(context, getAttrColorRes(context, R.attr.colorPrimary))
        val background =
            loadColor(context, getAttrColorRes(context, R.attr.backgroundColor))
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dipF(12)
            setColor(background)
            setStroke(dip(1), colorPrimary)
        }
        setBackground(drawable)
    }

    fun create(size: Int) {
        // An unchanged count returns early, so the current selection survives repeated calls; size
        // 0 with existing children removes them all and selects none.
        if (size == childCount) return

        removeAllViews()
        // Started after removal, so the captured start state has no children and the new ones
        // animate in.
        TransitionManager.beginDelayedTransition(this)

        // Each view is added before updateParams because addView gives it LinearLayout params,
        // which the MarginLayoutParams cast relies on.
        val views = (0 until size)
            .map { createDefaultView() }
            .onEach { addView(it) }
            .onEach { updateParams(it) }

        views.firstOrNull()?.isSelected = true
    }

    fun select(position: Int) {
        // An out-of-range position makes getChildAt return null and throw; the failure is caught
        // and printed, but every child has already been deselected by then.
        kotlin.runCatching {
            children.forEach { it.isSelected = false }
            getChildAt(position).isSelected = true
        }.onFailure {
            it.printStackTrace()
        }
    }

    private fun updateParams(view: View) {
        view.layoutParams = (view.layoutParams as MarginLayoutParams).apply {
            // Each indicator gets a fixed 20 by 10 dp size.
            height = dip(10)
            width = dip(20)
        }
    }

    private fun createDefaultView(): View {
        return View(context).apply {
            setBackgroundResource(R.drawable.indicator_selector)
            elevation = dipF(2)
        }
    }
}
