/*
 * Base fragment for QR scanning, where the subclass calls prepareQr with its button. In a
 * lifecycle coroutine, that call builds a QR call wrapper from qrListener, lets it decide whether
 * to launch immediately, and then wires the button so each click launches the scanner.
 */
package pl.norririo.treespot.commonQr.simple

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.norririo.framework.core.qr.QrListener
import pl.norririo.framework.core.qr.prepareQrCall

/**
 * Class for scanning QR codes.
 */
abstract class QrFragment(
    @LayoutRes contentLayoutId: Int
) : Fragment(contentLayoutId) {

    abstract val qrListener: QrListener

    fun prepareQr(qrButton: View) {
        lifecycleScope.launch {
            val qrCallWrapper = prepareQrCall(this@QrFragment, qrListener)
            qrCallWrapper.checkIfShouldBeLaunched()
            // The click listener is attached only after the wrapper is built and checked, so
            // clicks before then do nothing.
            qrButton.onSuspendClick(lifecycleScope) {
                qrCallWrapper.launch()
            }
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
