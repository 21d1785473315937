// Stands in for ComponentBase of MPAndroidChart 3.0.x (JitPack-only): a part of a chart (legend, description, axis)
// that can be switched off.
package com.github.mikephil.charting.components

open class ComponentBase {
    var isEnabled = true
}
