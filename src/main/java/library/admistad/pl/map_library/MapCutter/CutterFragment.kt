/*
 * Builder packs the start position and options into the fragment's arguments. onCreateView points
 * the fragment-owned GoogleMap at them and lays an ImageView frame over a FrameLayout that takes
 * every touch. Dragging moves the camera target by the finger's travel. After each drag step and
 * each layout, reportFrame projects the frame view's four corners to LatLng and passes them, with
 * the zoom, to a host activity that implements CallBack.
 */
package library.admistad.pl.map_library.MapCutter

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

// A map under a fixed frame: the user moves the map, and the host activity (a CallBack) hears the frame's corners.
class CutterFragment : Fragment() {

    interface CallBack {
        fun onCoordinatesChanged(nw: LatLng, se: LatLng, ne: LatLng, sw: LatLng)
        fun onCameraZoomChanged(zoom: Float)
    }

    enum class Drawing { NONE, SQUARE }

    class Builder(private val latitude: Double, private val longitude: Double) {
        private val arguments = Bundle()

        fun drawSquareOnMap(drawing: Drawing) = apply { arguments.putString(DRAWING, drawing.name) }
        fun tintOnDrawable(@ColorRes color: Int) = apply { arguments.putInt(TINT, color) }
        fun mapZoom(zoom: Float) = apply { arguments.putFloat(ZOOM, zoom) }
        fun drawable(@DrawableRes drawable: Int) = apply { arguments.putInt(DRAWABLE, drawable) }

        fun build() = CutterFragment().apply {
            arguments = this@Builder.arguments.apply {
                putDouble(LATITUDE, latitude)
                putDouble(LONGITUDE, longitude)
            }
        }
    }

    val map = GoogleMap()
    private lateinit var frame: ImageView
    private var lastTouch = Point()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // Zoom falls back to 10 when the builder did not set one; bearing and tilt start at 0.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(
            CameraPosition(LatLng(args.getDouble(LATITUDE), args.getDouble(LONGITUDE)), args.getFloat(ZOOM, 10f), 0f, 0f)
        ))
        frame = ImageView(requireContext()).apply {
            // getInt returns 0 for an unset key, so 0 means no drawable and no tint; the tint is a
            // colour resource resolved before use.
            args.getInt(DRAWABLE).takeIf { it != 0 }?.let(::setImageResource)
            args.getInt(TINT).takeIf { it != 0 }?.let { setColorFilter(ContextCompat.getColor(requireContext(), it)) }
        }
        return FrameLayout(requireContext()).apply {
            addView(frame, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Each layout pass refreshes the map's viewport size and reports the frame again,
            // since its bounds may have changed.
            addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                map.viewWidth = view.width
                map.viewHeight = view.height
                reportFrame()
            }
            setOnTouchListener { _, event -> onTouch(event) }
        }
    }

    private fun onTouch(event: MotionEvent): Boolean {
        val point = Point(event.x.toInt(), event.y.toInt())
        if (event.action == MotionEvent.ACTION_MOVE) {
            // The camera moves by the finger's step since the last event; a move from (100, 100)
            // to (90, 100) puts the new centre 10px right of the middle, so the map slides left
            // with the finger.
            val center = Point(map.viewWidth / 2 + lastTouch.x - point.x, map.viewHeight / 2 + lastTouch.y - point.y)
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder(map.cameraPosition).target(map.projection.fromScreenLocation(center)).build()
            ), GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
            reportFrame()
        }
        // Updated on every event, ACTION_DOWN included, so the first move is measured from the
        // touch-down point.
        lastTouch = point
        return true
    }

    private fun reportFrame() {
        // Nothing is reported when the activity does not implement CallBack, or before the first
        // layout, while the width is still 0.
        val callBack = activity as? CallBack ?: return
        if (map.viewWidth == 0) return
        val projection = map.projection
        fun corner(x: Int, y: Int) = projection.fromScreenLocation(Point(x, y))
        // The frame's edges in the container's coordinates, which are the map view's screen points
        // because both fill the same FrameLayout.
        val (left, top, right, bottom) = listOf(frame.left, frame.top, frame.right, frame.bottom)
        // Arguments go in CallBack's order: north-west, south-east, north-east, south-west.
        callBack.onCoordinatesChanged(corner(left, top), corner(right, bottom), corner(right, top), corner(left, bottom))
        callBack.onCameraZoomChanged(map.cameraPosition.zoom)
    }

    private companion object {
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val DRAWING = "drawing"
        const val TINT = "tint"
        const val ZOOM = "zoom"
        const val DRAWABLE = "drawable"
    }
}
