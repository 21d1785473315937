/*
 * Renders map tiles for the Google Maps TileProvider interface. Each getTile call allocates a
 * fresh ARGB_8888 bitmap of the configured pixel size, wraps it in a Canvas and passes it, with a
 * TileProjection for the requested x, y and zoom and a new TilePaint, to the subclass's onDraw.
 * The drawn bitmap is then PNG-encoded and returned as a Tile of the same width and height.
 * Because every call builds its own bitmap, canvas and paint, concurrent getTile calls share no
 * drawing state.
 */
package pl.norririo.framework.core_treespot_framework.router.tile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import java.io.ByteArrayOutputStream

abstract class AbstractThreadSafeTileProvider(
    size: TileSize,
    val quality: Int,
) : TileProvider {

    private val tileSize = size.getIntSize()

    private var tlBitmap: BitMapThreadLocal = BitMapThreadLocal()

    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        val projection = TileProjection(tileSize, x, y, zoom)
        val bitmap = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        onDraw(
            canvas = canvas,
            projection = projection,
            paint = TilePaint()
        )
        return Tile(tileSize, tileSize, bitmapToByteArray(bitmap))
    }

    private fun getNewBitmap(): Bitmap {
        val bitmap: Bitmap? = tlBitmap.get()
        bitmap?.eraseColor(Color.TRANSPARENT) ?: Unit
        return bitmap!!
    }

    abstract fun onDraw(
        canvas: Canvas,
        projection: TileProjection,
        paint: CustomPaint
    )

    private fun bitmapToByteArray(bm: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.PNG, quality,  stream)
        return stream.toByteArray()
    }

    /**
     * Joins points in list order with straight segments from the first point. An empty list gives
     * an empty Path, and a single point only sets the start position.
     */
    protected fun buildPath(points: List<Point>): Path {
        val path = Path()
        var firstFlag = true
        for (point in points) {
            if (firstFlag) {
                firstFlag = false
                path.moveTo(
                    point.x.toFloat(), point.y.toFloat()
                )
            } else {
                path.lineTo(
                    point.x.toFloat(), point.y.toFloat()
                )
            }
        }
        return path
    }

    inner class BitMapThreadLocal : ThreadLocal<Bitmap>() {
        override fun initialValue(): Bitmap {
            return Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_4444)
        }
    }

}
