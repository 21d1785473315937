/*
 * Base activity for QR scanning: on creation it builds a QR call wrapper from the subclass's
 * qrListener in a lifecycle coroutine and asks it whether to launch immediately. openQrCodes later
 * launches the scanner through that same stored wrapper, so it needs the preparing coroutine to
 * have assigned qrCall first.
 */
package pl.norririo.treespot.commonQr.simple

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.norririo.framework.core.qr.QrCallWrapper
import pl.norririo.framework.core.qr.QrListener
import pl.norririo.framework.core.qr.prepareQrCall

/**
 * Class for scanning QR codes.
 */
abstract class QrActivity : AppCompatActivity() {

    abstract val qrListener: QrListener

    /**
     * Assigned only inside prepareQr's coroutine; reading this lateinit before then throws.
     */
    private lateinit var qrCall: QrCallWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareQr()
    }

    private fun prepareQr() {
        lifecycleScope.launch {
            qrCall = prepareQrCall(this@QrActivity, qrListener)
            qrCall.checkIfShouldBeLaunched()
        }
    }

    /**
     * Each call starts its own coroutine in the activity's lifecycle scope.
     */
    fun openQrCodes() {
        lifecycleScope.launch {
            qrCall.launch()
        }
    }

    // Runs the suspending click handler in the given scope on every click.
    private fun View.onSuspendClick(coroutineScope: CoroutineScope, onClick: suspend (View) -> Unit) {
        setOnClickListener {
            coroutineScope.launch {
                onClick(it)
            }
        }
    }
}
