// Stands in for Entry of MPAndroidChart 3.0.x (JitPack-only): a point of a chart with the object it shows.
package com.github.mikephil.charting.data

class Entry(val x: Float, val y: Float, val data: Any? = null)
