/*
 * Each route is projected into the tile's pixels and built into one path. That path is stroked
 * once per style, in list order, so later styles paint over earlier ones.
 */
package pl.norririo.framework.core_treespot_framework.router.tile

import android.graphics.Canvas
import pl.norririo.framework.core_treespot_framework.router.style.RouterStylist
import pl.norririo.treespot.coretreespotbridge.map.MapSegment

// Map tiles (256 px PNG) with the routes' lines drawn in the stylist's styles, transparent elsewhere
class RouterTileProvider(
    private val routes: List<MapSegment>,
    private val routerStylist: RouterStylist,
) : AbstractThreadSafeTileProvider(TileSize.NORMAL, 100) {

    override fun onDraw(canvas: Canvas, projection: TileProjection, paint: CustomPaint) {
        for (route in routes) {
            val styles = routerStylist.stylesOf(route)
            val points = route.points.map(projection::toPoint)
            // The margin is the widest style's width plus one pixel, so a thick line whose points
            // sit just off the tile still gets drawn.
            if (styles.isEmpty() || !projection.mayCover(points, styles.maxOf { it.width }.toDouble() + 1)) continue
            val path = buildPath(points)
            styles.forEach { canvas.drawPath(path, paint.forStyle(it)) }
        }
    }
}
