/*
 * Checks that SegmentDraftsman draws styled route segments as one tile overlay on the map, with
 * the lines rendered into tile images, that drawing equal segments again keeps that overlay, that
 * new styling replaces it and that clear removes it. Native graphics mode lets the test decode a
 * tile's image bytes and read its pixels.
 */
package pl.norririo.treespot.commonMap.drafstman

import android.graphics.BitmapFactory
import android.graphics.Color
import com.google.android.gms.maps.GoogleMap
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import pl.norririo.framework.core_treespot_framework.router.style.RouterStylist
import pl.norririo.library.view_utils_library.color.ColorValue
import pl.norririo.treespot.coretreespotbridge.router.point.RoutePoint
import pl.norririo.treespot.coretreespotbridge.router.segment.LineType
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle
import pl.norririo.treespot.guideCommon.segment.StylableSegment
import pl.norririo.treespot.jaworzno.AppTestRunner

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(AppTestRunner::class)
class SegmentDraftsmanTest {

    @Test
    fun drawsTheSegmentsAsATileOverlayOnce() {
        val mapView = ControlledMapView(RuntimeEnvironment.getApplication())
        lateinit var map: GoogleMap
        mapView.runOnMap { map = it }
        // along latitude 50.2 across tile (566, 346) at zoom 10
        val segment = RouteSegment(3).apply { points = listOf(RoutePoint(50.2, 18.9, 0.0, 3), RoutePoint(50.2, 19.5, 0.0, 3)) }
        val styled = listOf(StylableSegment.Styled(segment, listOf(SegmentStyle(ColorValue(Color.MAGENTA), 6f, LineType.SOLID))))
        val draftsman = SegmentDraftsman(mapView)

        draftsman.draw(styled)
        val overlay = map.tileOverlays.single()
        val tile = overlay.getTile(566, 346, 10)!!
        val bitmap = BitmapFactory.decodeByteArray(tile.data, 0, tile.data!!.size)
        // Column 128 is the middle of the 256 px tile; the 6 px line crossing it must colour at
        // least one pixel there magenta.
        assertTrue((0 until 256).any { y -> bitmap.getPixel(128, y) == Color.MAGENTA })
        // An equal list of the same segments must leave the existing overlay in place.
        draftsman.draw(styled.toList())
        assertEquals(listOf(overlay), map.tileOverlays)

        draftsman.draw(listOf(StylableSegment.Normal(segment)), RouterStylist.OneColorStyling(Color.RED, 2f))
        assertTrue(map.tileOverlays.single() != overlay)
        draftsman.clear()
        assertEquals(emptyList<Any>(), map.tileOverlays)
    }
}
