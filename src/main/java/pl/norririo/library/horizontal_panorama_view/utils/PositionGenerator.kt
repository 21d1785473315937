/*
 * Places a marker in a width-by-height area. It reuses the marker's saved fractions when
 * Preferences has them. Otherwise it draws random ones until no listed marker lies within 50 units
 * on both axes, giving up after 1000 tries.
 */
package pl.norririo.library.horizontal_panorama_view.utils

import android.content.Context
import kotlin.math.abs

import pl.norririo.library.horizontal_panorama_view.Preferences
import pl.norririo.library.horizontal_panorama_view.model.Marker
import pl.norririo.library.horizontal_panorama_view.model.Position

class PositionGenerator(private val context: Context, private val height: Int, private val width: Int) {

    private val MARGIN = 0.15

    fun createPosition(markerId: Int, markerList: ArrayList<Marker>): Position{
        var position: Position
        var counter = 0
        Preferences(context).getMarkerPosition(markerId.toLong())?.let { randomPosition ->
            val posWidth = getWidth(width, randomPosition.width)
            val posHeight = getHeight(height, randomPosition.height)
            // Stored fractions are rescaled to the current size, so a saved marker reappears in
            // the same relative spot.
            return Position(posWidth, posHeight)
        }
        do {
            counter++
            position = generatePosition(markerId.toLong())
        } while (!positionValid(position, markerList) && counter < 1000)
        return position
    }

    private fun generatePosition(markerId: Long): Position{
        val randomh = Math.random()
        val posHeight = getHeight(height, randomh)
        val randomw = Math.random()
        val posWidth = getWidth(width, randomw)
        Preferences(context).setMarker(markerId, randomh, randomw)
        return Position(posWidth, posHeight)
    }

    private fun getWidth(width: Int, randomw: Double): Double{
        val marginWidth = width * MARGIN
        // Keeps x in [15% of width, width): width 1000 and fraction 0.5 give 0.5*850+150 = 575.
        return randomw * (width - marginWidth) + marginWidth
    }

    private fun getHeight(height: Int, randomh: Double): Double{
        // Keeps y in the top 60%: height 500 and 0.5 give 150.
        return randomh * (height * 0.6)
    }

    private fun positionValid(pos1: Position, markerList: ArrayList<Marker>): Boolean{
        var isValid = true
        markerList.forEach {
            val pos2 = it.position
            val distanceX = abs(pos1.x - pos2.x).toInt()
            val distanceY = abs(pos1.y - pos2.y).toInt()
            // Distances are truncated first, so 49.9 counts as 49 and rejects; both axes must be
            // close to clash.
            if(distanceX < 50 && distanceY < 50) isValid = false
        }
        return isValid
    }

}
