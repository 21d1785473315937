package pl.norririo.framework.core.qr

import android.Manifest.permission.CAMERA
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.savedstate.SavedStateRegistryOwner
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import kotlinx.coroutines.launch
import pl.norririo.library.coroutinePermission.CoroutinePermissions

/** Receives what the QR scanner read. */
interface QrListener {
    suspend fun onQrCode(text: String)
    fun noCameraPermission()
}

private const val PENDING_KEY = "qr_call_pending"

/** A screen's QR scanner: asks for the camera, then opens the scanner; what it reads goes to the listener. */
class QrCallWrapper internal constructor(
    private val launcher: ActivityResultLauncher<ScanOptions>,
    private val owner: SavedStateRegistryOwner,
    private val listener: QrListener,
) {
    // A scan asked for while the system recreated the screen (e.g. turned during the camera question).
    private var pending = owner.savedStateRegistry.consumeRestoredStateForKey(PENDING_KEY)?.getBoolean(PENDING_KEY) == true

    init {
        owner.savedStateRegistry.unregisterSavedStateProvider(PENDING_KEY)
        owner.savedStateRegistry.registerSavedStateProvider(PENDING_KEY) { bundleOf(PENDING_KEY to pending) }
    }

    /** Finishes a scan the previous screen asked for: once the question is answered (the screen is back), scans if allowed. */
    suspend fun checkIfShouldBeLaunched() {
        if (!pending) return
        owner.lifecycle.whenResumed { }
        pending = false
        scanOrRefuse(CoroutinePermissions.instance.context.checkSelfPermission(CAMERA) == PackageManager.PERMISSION_GRANTED)
    }

    /** Asks for the camera, then opens the scanner; a refusal goes to the listener. */
    suspend fun launch() {
        pending = true
        val granted = CoroutinePermissions.instance.request(CAMERA)
        pending = false
        scanOrRefuse(granted)
    }

    private fun scanOrRefuse(granted: Boolean) {
        if (granted) {
            launcher.launch(ScanOptions().setDesiredBarcodeFormats(ScanOptions.QR_CODE).setBeepEnabled(false))
        } else {
            listener.noCameraPermission()
        }
    }
}

/** Registers the scanner's result with [activity]; call it while the activity is being created. */
fun prepareQrCall(activity: ComponentActivity, listener: QrListener) = activity.qrCall(listener)

/** Registers the scanner's result with [fragment]; call it before the fragment is started. */
fun prepareQrCall(fragment: Fragment, listener: QrListener) = fragment.qrCall(listener)

private fun <T> T.qrCall(listener: QrListener): QrCallWrapper where T : ActivityResultCaller, T : SavedStateRegistryOwner {
    val launcher = registerForActivityResult(ScanContract()) { result ->
        result.contents?.let { lifecycleScope.launch { listener.onQrCode(it) } }
    }
    return QrCallWrapper(launcher, this, listener)
}
