/*
 * Checks that QrActivity asks for the camera permission before starting the ZXing CaptureActivity
 * scanner, reports a refusal through its QrListener, still opens the scanner after being recreated
 * while the question was pending, and passes a scanned code to onQrCode. ScanActivity's listener
 * writes into the heard list in the companion object, so records outlive recreated activities; the
 * test clears it first.
 */
package pl.norririo.treespot.commonQr.simple

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.os.Looper
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core.qr.QrListener
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class QrActivityTest {

    class ScanActivity : QrActivity() {
        override val qrListener = object : QrListener {
            override suspend fun onQrCode(text: String) {
                heard += text
            }

            override fun noCameraPermission() {
                heard += "no camera"
            }
        }
    }

    /**
     * Takes the activities started for result one by one until none is left and keeps those aimed
     * at CaptureActivity; each call removes what it reads, so a later call sees only newer starts.
     */
    private fun scansStarted(activity: Activity) =
        generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .filter { it.intent.component?.className == CaptureActivity::class.java.name }
            .toList()

    @Test
    fun scanAsksForTheCameraFirst() {
        heard.clear()
        val refused = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        refused.openQrCodes()
        val asked = shadowOf(refused).lastRequestedPermission
        assertArrayEquals(arrayOf(CAMERA), asked.requestedPermissions)
        // Passing a denial back into the activity must reach noCameraPermission and must not start
        // a scan.
        refused.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        assertEquals(listOf("no camera"), heard)
        assertEquals(emptyList<Any>(), scansStarted(refused))

        // Turned while the question is shown, then allowed: the new screen opens the scanner.
        val controller = Robolectric.buildActivity(ScanActivity::class.java).setup()
        controller.get().openQrCodes()
        shadowOf(controller.get().application).grantPermissions(CAMERA)
        // The permission is granted before recreation, so the new instance is expected to start
        // the scanner once the main looper runs.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val scan = scansStarted(activity).single()

        // Returns the scanner result with the code in the Intents.Scan.RESULT extra, where the
        // ZXing scanner puts it.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "place:12"))
        shadowOf(Looper.getMainLooper()).idle()
        // no camera is left over from the first part, since heard is shared and cleared only at
        // the start.
        assertEquals(listOf("no camera", "place:12"), heard)
    }

    companion object {
        val heard = mutableListOf<String>()
    }
}
