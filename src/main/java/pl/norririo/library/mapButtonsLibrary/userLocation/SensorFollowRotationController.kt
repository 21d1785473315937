/*
 * Builds a cold flow per collector that registers a rotation-vector listener and a location watch.
 * It emits headings until collection stops, then removes both.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

import android.hardware.GeomagneticField
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import pl.norririo.library.coroutineLocation.provider.observeLocation
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions

// The heading from the rotation sensor, turned from magnetic to true north by the declination at the user's location
class SensorFollowRotationController(
    private val permissions: SuspendPermissions,
    private val locationRequest: LocationRequest
) : FollowRotationController {

    override fun bearings() = callbackFlow {
        // Stays 0 until the first location arrives, so early headings are magnetic.
        var declination = 0f
        val locationJob = observeLocation(locationRequest, permissions) {
            declination = GeomagneticField(it.latitude.toFloat(), it.longitude.toFloat(), it.altitude.toFloat(), it.time).declination
        }
        val manager = permissions.context.getSystemService(SensorManager::class.java)
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                val matrix = FloatArray(9)
                val orientation = FloatArray(3)
                SensorManager.getRotationMatrixFromVector(matrix, event.values)
                SensorManager.getOrientation(matrix, orientation)
                // Azimuth is in -180..180 after conversion: -30° with a 5° declination gives (-30
                // + 5 + 360) % 360 = 335.
                trySend((Math.toDegrees(orientation[0].toDouble()) + declination + 360) % 360)
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit
        }
        // Without a rotation-vector sensor nothing is registered, and the flow stays open without
        // values.
        manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
            ?.let { manager.registerListener(listener, it, SensorManager.SENSOR_DELAY_UI) }
        // Keeps the producer alive until the collector cancels; only then are the sensor listener
        // and location job released.
        awaitClose {
            manager.unregisterListener(listener)
            locationJob.cancel()
        }
    }
}
