package pl.norririo.framework.core_treespot_framework.router.tile

import android.graphics.BitmapFactory
import android.graphics.Color
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.tan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import pl.norririo.framework.core_treespot_framework.router.style.RouterStylist
import pl.norririo.library.view_utils_library.color.ColorValue
import pl.norririo.treespot.coretreespotbridge.router.point.RoutePoint
import pl.norririo.treespot.coretreespotbridge.router.segment.LineType
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle
import pl.norririo.treespot.jaworzno.AppTestRunner

// Real drawing: the legacy graphics draw nothing into bitmaps
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(AppTestRunner::class)
class RouterTileProviderTest {

    // From longitude 18.9 to 19.5 along latitude 50.2, across tile x 566 (18.98 to 19.34) at zoom 10
    private val segment = RouteSegment(7).apply { points = listOf(RoutePoint(50.2, 18.9, 0.0, 7), RoutePoint(50.2, 19.5, 0.0, 7)) }

    // The tile's pixel row the latitude falls on, and that row's colours
    private val tileY = (1 - ln(tan(PI / 4 + Math.toRadians(50.2) / 2)) / PI) / 2 * 1024
    /**
     * x 566 holds the segment at zoom 10; y defaults to the tile row holding latitude 50.2.
     */
    private fun row(stylist: RouterStylist, x: Int = 566, y: Int = tileY.toInt()): List<Int> {
        val tile = RouterTileProvider(listOf(segment), stylist).getTile(x, y, 10)
        // Tiles are 256 pixels square.
        assertEquals(256, tile.width)
        val bitmap = BitmapFactory.decodeByteArray(tile.data, 0, tile.data!!.size)
        // The pixel row is the fraction of tileY times 256: tileY is about 346.4, so tile row 346
        // and pixel row near 102.
        return (0 until 256).map { bitmap.getPixel(it, ((tileY - tileY.toInt()) * 256).toInt()) }
    }

    @Test
    fun drawsTheSegmentsInTheirStyles() {
        // The segment crosses the whole tile, so every pixel on the row is drawn.
        assertEquals(List(256) { Color.RED }, row(RouterStylist.OneColorStyling(Color.RED, 6f)))
        // Tile x 560 starts near longitude 16.9, west of the segment's start at 18.9, so it stays
        // blank.
        assertEquals(List(256) { Color.TRANSPARENT }, row(RouterStylist.OneColorStyling(Color.RED, 6f), x = 560))

        // no style of its own: the default, dashed
        val dashed = row(RouterStylist.PredefinedStylist(emptyMap(), SegmentStyle(ColorValue(Color.BLUE), 6f, LineType.DASHED)))
        // A dashed line leaves gaps, so the row holds both the line's colour and transparent
        // pixels.
        assertTrue(Color.BLUE in dashed && Color.TRANSPARENT in dashed)
        // a segment without colours is left out
        assertEquals(List(256) { Color.TRANSPARENT }, row(RouterStylist.ParamStyling(emptyMap(), 6f)))
    }
}
