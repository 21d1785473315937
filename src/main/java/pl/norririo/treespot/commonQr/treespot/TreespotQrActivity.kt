/*
 * Connects a QrActivity to the Treespot code handling. The listener that a subclass supplies is
 * wrapped in TreespotQrCallWrapper together with the GuideTypeRepository from the Koin scope.
 */
package pl.norririo.treespot.commonQr.treespot

import org.koin.android.ext.android.getKoinScope
import pl.norririo.framework.core.qr.QrListener
import pl.norririo.treespot.commonQr.simple.QrActivity
import pl.norririo.treespot.guideCommon.qr.TreespotQrCallWrapper
import pl.norririo.treespot.guideCommon.qr.TreespotQrListener
import pl.norririo.treespot.guideCommon.type.GuideTypeRepository

abstract class TreespotQrActivity : QrActivity() {

    abstract val listener: TreespotQrListener

    /**
     * This is built on first access, not during construction, when the subclass's listener may not
     * be set yet. It is final, so subclasses cannot skip the wrapper.
     */
    final override val qrListener: QrListener by lazy {
        TreespotQrCallWrapper(
            getKoinScope().get<GuideTypeRepository>(),
            listener
        )
    }
}
