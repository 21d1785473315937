/*
 * Animates precipitation. On each frame it measures the seconds since the last frame and spawns
 * particles at the top at emissionRate per second. It then moves them down, drops those past the
 * bottom, and asks for the next frame. Snow is drawn when weather.snow exceeds weather.rain, rain
 * otherwise. With neither amount positive nothing is drawn, and the loop stops until the next
 * invalidate. Setting weather clears the particles and restarts the timing.
 */
package pl.norririo.library.android_weather_library.weather_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import kotlin.random.Random
import pl.norririo.library.android_weather_library.model.global.Weather

/** A backdrop of falling rain drops or snow flakes for [weather], [setEmissionRate] of them a second, while on screen. */
class WeatherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(150, 255, 255, 255); strokeWidth = 3f }
    /**
     * Each particle is [x, y] in view pixels.
     */
    private val particles = ArrayList<FloatArray>()
    private var emissionRate = 0f
    /**
     * Fractional carry of particles not yet spawned, so low rates still emit across several
     * frames.
     */
    private var toEmit = 0f
    /**
     * 0 means there was no previous frame, so the next frame neither moves nor spawns anything.
     */
    private var lastFrame = 0L

    var weather: Weather? = null
        set(value) {
            field = value
            particles.clear()
            lastFrame = 0L
            invalidate()
        }

    fun setEmissionRate(rate: Float) {
        emissionRate = rate
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this reset, the time spent off screen would count as one huge frame on return.
        lastFrame = 0L
    }

    override fun onDraw(canvas: Canvas) {
        val weather = weather ?: return
        if (weather.rain <= 0.0 && weather.snow <= 0.0) return
        val snow = weather.snow > weather.rain
        val now = SystemClock.uptimeMillis()
        val seconds = if (lastFrame == 0L) 0f else (now - lastFrame) / 1000f
        lastFrame = now

        // Example: at 30 per second with 0.016 s frames, each frame adds 0.48. The third frame
        // reaches 1.44, spawns one particle and keeps 0.44.
        toEmit += emissionRate * seconds
        while (toEmit >= 1f) {
            particles.add(floatArrayOf(Random.nextFloat() * width, 0f))
            toEmit--
        }
        // snow drifts down in ~3 s, rain falls through the view in ~0.7 s
        val fall = height * seconds * (if (snow) 0.3f else 1.5f)
        // Moves each particle and removes those below the bottom in one pass.
        particles.removeAll { it[1] += fall; it[1] > height }
        for ((x, y) in particles) {
            if (snow) canvas.drawCircle(x, y, 5f, paint) else canvas.drawLine(x, y, x - 4f, y + 24f, paint)
        }
        // The animation continues only while onDraw gets here, so the early returns end the loop.
        postInvalidateOnAnimation()
    }
}
