/*
 * An AppBarLayout that inflates collapsing_filter_view into itself and exposes the ListFilterView
 * inside it.
 */
package pl.norririo.treespot.commonUi

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

class CollapsingFilterView(context: Context, attrs: AttributeSet?) :
    AppBarLayout(context, attrs) {

    init {
        inflate(context, R.layout.collapsing_filter_view, this)
    }

    /**
     * This is looked up on each access, not cached.
     */
    val filterView: ListFilterView
        get() = findViewById(R.id.list_filter_view)
}
