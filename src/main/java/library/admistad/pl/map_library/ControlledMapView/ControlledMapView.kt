/*
 * Draws a map model on its own canvas. onDraw paints tile overlays and marker icons placed through
 * map.projection, and two full-size child containers hold the info window and the cloud. A
 * GestureDetector turns touches into calls on the map's click, long-click, marker-click and
 * moveCamera methods, and the map's listeners then run the registered action lists. The map
 * reports changes through onSceneChanged, which redraws and places the info window. The map gets
 * its viewport size only from onSizeChanged, and camera moves and size changes both re-project the
 * pinned cloud.
 */
package library.admistad.pl.map_library.ControlledMapView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import library.admistad.pl.map_library.Cloud.AbsCloudView
import library.admistad.pl.map_library.Cloud.BaseCloudView
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.pow

// The map view: holds the map (ready at once, handed to runOnMap callers) and draws its tile overlays, markers and
// info window; turns touches into map taps, marker taps, long presses and camera moves, passes map taps, long presses
// and camera moves to chains of actions (the first returning true consumes it), and keeps the shown cloud anchored
// to its point while the camera moves.
class ControlledMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val map = GoogleMap()

    private val infoWindowContainer = FrameLayout(context)

    val cloudContainer = FrameLayout(context)

    /**
     * Each chain runs in the order its actions were added; any() stops at the first action that
     * returns true, so later actions never see that event.
     */
    private val clickActions = mutableListOf<(GoogleMap, LatLng) -> Boolean>()
    private val longClickActions = mutableListOf<(GoogleMap, LatLng) -> Boolean>()
    private val cameraMoveActions = mutableListOf<(GoogleMap) -> Boolean>()

    /**
     * These two are set and cleared together; the LatLng is projected again on each camera move to
     * keep the cloud on it.
     */
    private var lastCloud: AbsCloudView.Cloud<*>? = null
    private var lastCloudPosition: LatLng? = null

    /**
     * The marker whose window is in infoWindowContainer, compared with map.infoWindowMarker so the
     * view is rebuilt only when that marker changes.
     */
    private var infoWindowMarker: Marker? = null
    private val density = resources.displayMetrics.density
    /**
     * Resource drawables rendered to bitmaps, kept by resource id so each is rasterised once.
     */
    private val resourceIcons = HashMap<Int, Bitmap?>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down is what makes the detector go on to report taps, scrolls and long
        // presses for the gesture.
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Markers are drawn in list order, so lastOrNull picks the topmost icon under the
            // finger; a tap on no icon becomes a map click.
            val marker = map.markers.lastOrNull { bounds(it).contains(e.x, e.y) }
            if (marker != null) map.clickMarker(marker) else map.click(e.toLatLng())
            return true
        }

        override fun onLongPress(e: MotionEvent) = map.longClick(e.toLatLng())

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            // dx and dy are the distance scrolled since the last event, so the new centre is the
            // screen centre pushed by that amount; dragging left by 10px gives dx = 10 and moves
            // the target 10px right, so the map follows the finger.
            val centre = Point((map.viewWidth / 2 + dx).toInt(), (map.viewHeight / 2 + dy).toInt())
            moveCamera(CameraPosition.Builder(map.cameraPosition).target(map.projection.fromScreenLocation(centre)))
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Zooms in one level and keeps the current target, bearing and tilt.
            moveCamera(CameraPosition.Builder(map.cameraPosition).zoom(map.cameraPosition.zoom + 1))
            return true
        }
    })

    init {
        // A ViewGroup skips onDraw by default; without this no tiles or markers appear.
        setWillNotDraw(false)
        addView(infoWindowContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Added after the info window container, so the cloud is drawn above it.
        addView(cloudContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        map.onSceneChanged = ::onSceneChanged
        map.setOnMapClickListener { latLng -> clickActions.any { it(map, latLng) } }
        map.setOnMapLongClickListener { latLng -> longClickActions.any { it(map, latLng) } }
        // The cloud is moved before the actions run, so actions see it already at its new place;
        // the listener's result is whether any action consumed the move.
        map.setOnCameraMoveListener {
            anchorCloud()
            cameraMoveActions.any { it(map) }
        }
    }

    fun runOnMap(action: (GoogleMap) -> Unit) {
        action(map)
    }

    fun addOnMapClickAction(action: (GoogleMap, LatLng) -> Boolean) {
        clickActions += action
    }

    fun addOnMapLongClickAction(action: (GoogleMap, LatLng) -> Boolean) {
        longClickActions += action
    }

    fun addOnMapCameraMoveAction(action: (GoogleMap) -> Boolean) {
        cameraMoveActions += action
    }

    // Shows [cloudView] at [latLng] in place of the last cloud.
    fun showCloud(latLng: LatLng, cloudView: BaseCloudView<*>) {
        removeLastCloud()
        // The cloud gets screen pixels for the current camera; anchorCloud later moves it by
        // re-projecting lastCloudPosition.
        val point = map.projection.toScreenLocation(latLng)
        lastCloud = cloudView.showView(point.x, point.y)
        lastCloudPosition = latLng
    }

    fun removeLastCloud() {
        lastCloud?.remove()
        lastCloud = null
        lastCloudPosition = null
    }

    private fun anchorCloud() {
        val position = lastCloudPosition ?: return
        val point = map.projection.toScreenLocation(position)
        lastCloud?.updatePosition(point.x, point.y)
    }

    // Redraws, and shows the info window of the map's marker (the adapter's view, else the title) above the marker.
    private fun onSceneChanged() {
        invalidate()
        val marker = map.infoWindowMarker
        if (marker != infoWindowMarker) {
            infoWindowMarker = marker
            infoWindowContainer.removeAllViews()
            // The adapter's getInfoWindow is tried first, then getInfoContents; with no adapter or
            // both null, the title goes in a white TextView; a marker with no title shows no
            // window.
            val view = marker?.let { map.infoWindowAdapter?.run { getInfoWindow(it) ?: getInfoContents(it) } }
                ?: marker?.title?.let { TextView(context).apply { text = it; setBackgroundColor(Color.WHITE) } }
            if (view != null) {
                (view.parent as? ViewGroup)?.removeView(view)
                view.setOnClickListener { map.clickInfoWindow() }
                // The size is unknown until layout, so the window is placed again whenever its
                // layout changes.
                view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> placeInfoWindow() }
                infoWindowContainer.addView(view, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
        placeInfoWindow()
    }

    private fun placeInfoWindow() {
        val marker = infoWindowMarker ?: return
        val view = infoWindowContainer.getChildAt(0) ?: return
        val bounds = bounds(marker)
        // Centres the window over the icon and puts its bottom on the icon's top edge; an icon
        // centred at x 200 with a 100px-wide window gives translationX 150.
        view.translationX = bounds.centerX() - view.width / 2f
        view.translationY = bounds.top - view.height
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The only place the map learns its viewport size, which the projection and the scroll
        // centre use.
        map.viewWidth = w
        map.viewHeight = h
        anchorCloud()
        placeInfoWindow()
    }

    override fun onTouchEvent(event: MotionEvent) = gestures.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        // Tiles first, then markers in list order, so later markers cover earlier ones and the
        // touch hit test matches.
        drawTiles(canvas)
        map.markers.forEach { marker ->
            val bounds = bounds(marker)
            val icon = icon(marker)
            if (icon != null) canvas.drawBitmap(icon, null, bounds, paint)
            else canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, paint.apply { color = Color.RED })
        }
    }

    // The overlays' tiles of the zoom level below the camera's, scaled to it and turned by the bearing.
    private fun drawTiles(canvas: Canvas) {
        if (map.tileOverlays.isEmpty()) return
        val camera = map.cameraPosition
        // Tiles come from the whole zoom level below the camera and are stretched; at zoom 3.7 the
        // level is 3, so 8 tiles span the world and each is drawn 2^0.7, about 1.62 times, its
        // native size.
        val level = floor(camera.zoom).toInt().coerceIn(0, MAX_TILE_ZOOM)
        val tiles = 1 shl level
        val worldSize = Projection.TILE_SIZE * 2.0.pow(camera.zoom.toDouble())
        val tileSize = worldSize / tiles
        // The camera target, scaled by worldSize into the same units as tileSize, marks the tile
        // grid position at the view centre.
        val centreX = Projection.worldX(camera.target.longitude) * worldSize
        val centreY = Projection.worldY(camera.target.latitude) * worldSize
        // Half the view's diagonal, so the tiles found still cover every corner once the canvas is
        // turned by any bearing.
        val radius = hypot(width.toDouble(), height.toDouble()) / 2
        canvas.save()
        canvas.rotate(-camera.bearing, width / 2f, height / 2f)
        // Rows are clamped to 0 to tiles - 1 because the world does not repeat vertically; columns
        // are not, and floorMod wraps them, so with 8 tiles column -1 fetches column 7.
        for (y in ((centreY - radius) / tileSize).toInt().coerceAtLeast(0)..((centreY + radius) / tileSize).toInt().coerceAtMost(tiles - 1)) {
            for (x in floor((centreX - radius) / tileSize).toInt()..floor((centreX + radius) / tileSize).toInt()) {
                val left = (width / 2 + x * tileSize - centreX).toFloat()
                val top = (height / 2 + y * tileSize - centreY).toFloat()
                val rect = RectF(left, top, left + tileSize.toFloat(), top + tileSize.toFloat())
                map.tileOverlays.forEach { overlay ->
                    overlay.getTile(Math.floorMod(x, tiles), y, level)?.data
                        ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                        ?.let { canvas.drawBitmap(it, null, rect, paint) }
                }
            }
        }
        canvas.restore()
    }

    private fun icon(marker: Marker): Bitmap? = marker.icon?.let { icon ->
        icon.bitmap ?: resourceIcons.getOrPut(icon.resourceId) {
            ContextCompat.getDrawable(context, icon.resourceId)?.let { drawable ->
                val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: (DEFAULT_ICON_DP * density).toInt()
                val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: (DEFAULT_ICON_DP * density).toInt()
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                    drawable.setBounds(0, 0, width, height)
                    drawable.draw(Canvas(it))
                }
            }
        }
    }

    // Where the marker's icon lies on the view (its anchor at the marker's point).
    private fun bounds(marker: Marker): RectF {
        val point = map.projection.toScreenLocation(marker.position)
        val icon = icon(marker)
        // A marker with no icon gets a 24dp square, the same size onDraw gives its red circle.
        val width = icon?.width?.toFloat() ?: (DEFAULT_ICON_DP * density)
        val height = icon?.height?.toFloat() ?: (DEFAULT_ICON_DP * density)
        // The anchor is a fraction of the icon; with anchor (0.5, 1) and a 48px icon, left is x -
        // 24 and top is y - 48, so the bottom centre sits on the point.
        val left = point.x - marker.anchorU * width
        val top = point.y - marker.anchorV * height
        return RectF(left, top, left + width, top + height)
    }

    private fun moveCamera(position: CameraPosition.Builder) = map.moveCamera(
        CameraUpdateFactory.newCameraPosition(position.build()), GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
    )

    /**
     * Fractions of a pixel are dropped before projecting.
     */
    private fun MotionEvent.toLatLng() = map.projection.fromScreenLocation(Point(x.toInt(), y.toInt()))

    private companion object {
        const val MAX_TILE_ZOOM = 21
        const val DEFAULT_ICON_DP = 24
    }
}
