/*
 * Registered with a lifecycle, it listens to the gyroscope between resume and pause. It feeds each
 * sample's turn, scaled to the view width, into scrollPanorama.
 */
package pl.norririo.library.horizontal_panorama_view

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// Turns the phone's rotation around its vertical axis (gyroscope) into a sideways move of the panorama while resumed.
class PanoramaObserver(private val view: HorizontalPanoramaView) : DefaultLifecycleObserver, SensorEventListener {

    private val sensorManager = view.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var lastTimestamp = 0L

    override fun onResume(owner: LifecycleOwner) {
        sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        sensorManager.unregisterListener(this)
        // Resetting makes the first sample after resume only set the time, so the paused gap is
        // not turned into a jump.
        lastTimestamp = 0L
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (lastTimestamp != 0L) {
            val seconds = (event.timestamp - lastTimestamp) / 1_000_000_000f
            // values[1] is rad/s about the device's y axis, so 1 rad/s for 0.02 s on a 400-px view
            // scrolls by -8 px.
            view.scrollPanorama(-event.values[1] * seconds * view.width)
        }
        lastTimestamp = event.timestamp
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
