/*
 * Keeps viewToPush at least its height plus margin above viewToPushFrom by shifting it up with
 * translationY, recomputed on each validate call.
 */
package pl.norririo.treespot.guideUi.trip.detail

import android.view.View

class VerticalPushView(
    val viewToPush: View,
    val viewToPushFrom: View,
    val margin: Int
) {
    private var initialPosition = 0F

    fun validate() {
        // The first nonzero y becomes the baseline; while y reads exactly 0 the baseline is taken
        // again on later calls.
        if (initialPosition == 0F)
            initialPosition = viewToPush.y
        val distance = viewToPushFrom.y - initialPosition
        val minDistance = viewToPush.height + margin
        if (distance < minDistance) {
            // With baseline 100, from-view y 150, height 40 and margin 20, distance is 50 and
            // minDistance 60, so the view moves up by 10.
            val translation = -(minDistance - distance)
            println("Translation $translation minDistance $minDistance distance $distance ")
            viewToPush.translationY = translation
        } else {
            viewToPush.translationY = 0F
        }
    }
}
