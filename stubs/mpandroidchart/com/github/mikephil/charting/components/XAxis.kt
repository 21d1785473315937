// Stands in for XAxis of MPAndroidChart 3.0.x (JitPack-only): the horizontal axis and where it is drawn.
package com.github.mikephil.charting.components

class XAxis : AxisBase() {
    var position = XAxisPosition.TOP

    /**
     * Only two of the library's positions are here; the library also has BOTH_SIDED, TOP_INSIDE
     * and BOTTOM_INSIDE.
     */
    enum class XAxisPosition { TOP, BOTTOM }
}
