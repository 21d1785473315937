// Stands in for com.yarolegovich:discrete-scrollview's DiscreteScrollView (not on Maven Central): a horizontal list that snaps its items to the centre and reports the centred one.
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

class DiscreteScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    interface OnItemChangedListener<T : ViewHolder> {
        fun onCurrentItemChanged(viewHolder: T?, adapterPosition: Int)
    }

    private val listeners = mutableListOf<OnItemChangedListener<*>>()
    private var snapHelper: SnapHelper = PagerSnapHelper()
    private var transformer: ScaleTransformer? = null
    private var currentItem = NO_POSITION

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        clipToPadding = false
        snapHelper.attachToRecyclerView(this)
    }

    /** true: a fling slides over several items; false: one item at a time. */
    fun setSlideOnFling(slideOnFling: Boolean) {
        snapHelper.attachToRecyclerView(null)
        snapHelper = if (slideOnFling) LinearSnapHelper() else PagerSnapHelper()
        snapHelper.attachToRecyclerView(this)
    }

    fun addOnItemChangedListener(listener: OnItemChangedListener<*>) {
        listeners.add(listener)
    }

    fun setItemTransformer(transformer: ScaleTransformer) {
        this.transformer = transformer
        transformItems()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // the side padding lets the first and the last item reach the centre: set, the items are laid out again
        val side = getChildAt(0)?.let { (width - it.width) / 2 } ?: return
        if (side != paddingLeft) {
            setPadding(side, paddingTop, side, paddingBottom)
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(maxOf(currentItem, 0), 0)
            super.onLayout(changed, l, t, r, b)
        }
        post(::onScrollStopped) // after this layout pass, so that the listeners' view changes are laid out
    }

    override fun onScrolled(dx: Int, dy: Int) = transformItems()

    override fun onScrollStateChanged(state: Int) {
        if (state == SCROLL_STATE_IDLE) onScrollStopped()
    }

    private fun onScrollStopped() {
        transformItems()
        val view = snapHelper.findSnapView(layoutManager) ?: return
        val position = getChildAdapterPosition(view)
        if (position == NO_POSITION || position == currentItem) return
        currentItem = position
        @Suppress("UNCHECKED_CAST")
        listeners.forEach { (it as OnItemChangedListener<ViewHolder>).onCurrentItemChanged(getChildViewHolder(view), position) }
    }

    private fun transformItems() {
        val transformer = transformer ?: return
        val centre = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            transformer.transformItem(child, (child.left + child.width / 2f - centre) / child.width.coerceAtLeast(1))
        }
    }
}
