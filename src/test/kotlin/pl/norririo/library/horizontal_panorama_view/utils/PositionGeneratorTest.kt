/*
 * Checks that PositionGenerator, given a panorama size and the existing markers, places a new
 * marker in the one free area left between them.
 */
package pl.norririo.library.horizontal_panorama_view.utils

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pl.norririo.library.horizontal_panorama_view.model.Marker
import pl.norririo.library.horizontal_panorama_view.model.Position
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class PositionGeneratorTest {

    @Test
    fun aNewMarkerIsPlacedInTheGapBetweenTheOthers() {
        // Markers 90 px apart cover the 1000 x 1000 panorama's marker area but for one gap around (510, 270)
        val markers = (150..1000 step 90).flatMap { x -> (0..630 step 90).map { y -> Position(x.toDouble(), y.toDouble()) } }
            .filter { it != Position(510.0, 270.0) }
            .mapIndexed { id, position -> Marker(id, position, false) }
        // The grid runs x 150, 240 … 960 (10 columns) and y 0 … 630 (8 rows), giving 80 spots;
        // removing the gap leaves 79 markers with ids 0 to 78.
        val position = PositionGenerator(RuntimeEnvironment.getApplication(), 1000, 1000).createPosition(1000, ArrayList(markers))
        // The accepted box is the gap centre (510, 270) plus or minus 41 px on each axis; on
        // failure the message shows the position.
        assertTrue("$position", position.x in 469.0..551.0 && position.y in 229.0..311.0)
    }
}
