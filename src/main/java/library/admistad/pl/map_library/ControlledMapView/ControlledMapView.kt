package library.admistad.pl.map_library.ControlledMapView

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import library.admistad.pl.map_library.Cloud.AbsCloudView
import library.admistad.pl.map_library.Cloud.BaseCloudView

// The map view: holds the map (ready at once, handed to runOnMap callers), turns touches into map taps, long presses
// and camera moves, passes those to chains of actions (the first returning true consumes it), and keeps the shown
// cloud anchored to its point while the camera moves.
class ControlledMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val map = GoogleMap()

    val cloudContainer = FrameLayout(context)

    private val clickActions = mutableListOf<(GoogleMap, LatLng) -> Boolean>()
    private val longClickActions = mutableListOf<(GoogleMap, LatLng) -> Boolean>()
    private val cameraMoveActions = mutableListOf<(GoogleMap) -> Boolean>()

    private var lastCloud: AbsCloudView.Cloud<*>? = null
    private var lastCloudPosition: LatLng? = null

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val marker = map.markers.lastOrNull { it.isHit(e) }
            if (marker != null) map.clickMarker(marker) else map.click(e.toLatLng())
            return true
        }

        override fun onLongPress(e: MotionEvent) = map.longClick(e.toLatLng())

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            val centre = Point((map.viewWidth / 2 + dx).toInt(), (map.viewHeight / 2 + dy).toInt())
            moveCamera(CameraPosition.Builder(map.cameraPosition).target(map.projection.fromScreenLocation(centre)))
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            moveCamera(CameraPosition.Builder(map.cameraPosition).zoom(map.cameraPosition.zoom + 1))
            return true
        }
    })

    init {
        addView(cloudContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        map.setOnMapClickListener { latLng -> clickActions.any { it(map, latLng) } }
        map.setOnMapLongClickListener { latLng -> longClickActions.any { it(map, latLng) } }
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

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        map.viewWidth = w
        map.viewHeight = h
        anchorCloud()
    }

    override fun onTouchEvent(event: MotionEvent) = gestures.onTouchEvent(event)

    private fun moveCamera(position: CameraPosition.Builder) = map.moveCamera(
        CameraUpdateFactory.newCameraPosition(position.build()), GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
    )

    private fun MotionEvent.toLatLng() = map.projection.fromScreenLocation(Point(x.toInt(), y.toInt()))

    private fun com.google.android.gms.maps.model.Marker.isHit(e: MotionEvent): Boolean {
        val point = map.projection.toScreenLocation(position)
        return Math.abs(e.x - point.x) < touchSlop && Math.abs(e.y - point.y) < touchSlop
    }

    private val touchSlop = 24 * resources.displayMetrics.density
}
