/*
 * Hosts the home screen and receives QR scans, turning scanned codes and push-notification extras
 * into navigation. Scan results reach the listener, which shows a toast or hands item ids to
 * appNavigation, whose QR action reopens scanning here. Push bundles arrive with the launching
 * intent or later intents and are parsed by PushReader, which may open a dialog. The home fragment
 * sits in a container whose top margin follows the system window inset, and it is rebuilt when the
 * language changes.
 */
package pl.norririo.treespot.jaworzno.navigation.intro

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import org.koin.android.ext.android.inject
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.appReviewLibrary.review.ReviewFactory
import pl.norririo.library.appReviewUiLibrary.dialog.ReviewDialog
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.insets.Insets
import pl.norririo.library.view_utils_library.insets.InsetsProvider
import pl.norririo.library.view_utils_library.insets.ViewInsetsProvider
import pl.norririo.library.view_utils_library.toast
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonQr.treespot.TreespotQrActivity
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.qr.TreespotQrListener
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.navigation.appNav.OutsideActivityAppNav
import pl.norririo.treespot.jaworzno.push.PushReader
import pl.norririo.treespot.jaworzno.push.dialog.OpenPushDialog
import pl.norririo.treespot.jaworzno.ui.home.HomeFragment
import pl.norririo.treespot.treespotCommon.baseItem.Www

class IntroActivity : TreespotQrActivity(), InsetsProvider, AppNavigationProvider {

    /**
     * Built on first use; its QR-code action calls openQrCodes on this activity.
     */
    override val appNavigation: AppNavigation by lazy { OutsideActivityAppNav(this) { openQrCodes() } }
    private val viewInsetsProvider by lazy {
        // The content root's first child exists only after setContentView, so the first read must
        // come after it or the !! throws; onCreate reads it only after setting the layout.
        ViewInsetsProvider((findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0))!!)
    }
    override val insetsLiveData: LiveData<Insets> by lazy {
        viewInsetsProvider
    }
    private val reviewFactory: ReviewFactory by inject()

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only intents with extras are handled, and the new bundle is passed on directly rather
        // than read back through getIntent.
        intent.extras?.let { onNewArgument(it) }
    }

    /**
     * Unknown codes and a missing camera permission only show a toast; every item code is
     * forwarded unchanged to appNavigation.
     */
    override val listener: TreespotQrListener = object : TreespotQrListener {
        override fun unknownCode(code: TreespotCode) {
            toast(R.string.error_occurred)
        }

        override fun noCameraPermission() {
            toast(R.string.msg_require_camera)
        }

        override fun openArticleDetail(itemId: ItemId) {
            appNavigation.openArticleDetail(itemId)
        }

        override fun openTripDetail(itemId: ItemId) {
            appNavigation.openTripDetail(itemId)
        }

        override fun openEventDetail(itemId: ItemId) {
            appNavigation.openEventDetail(itemId)
        }

        override fun openPlaceDetail(itemId: ItemId) {
            appNavigation.openPlaceDetail(itemId)
        }

        override fun openWebsite(www: Www) {
            www.openInBrowser(this@IntroActivity)
        }
    }

    private fun onNewArgument(bundle: Bundle) {
        // launchWhenCreated suspends the block while the lifecycle is below CREATED, so pushes
        // received in the background are still read.
        lifecycleScope.launchWhenCreated {
            PushReader(this@IntroActivity, appNavigation).read(bundle) {
                OpenPushDialog.create(it.first, it.second).show(supportFragmentManager, "OPEN_PUSH")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<TreespotQrActivity>.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)

        // the launch's push once: a recreated activity has handled it and restored its dialog
        if (savedInstanceState == null) intent?.extras?.let {
            onNewArgument(it)
        }

        // After recreation the fragment manager restores the tagged fragment, so this check keeps
        // a second home fragment from being stacked on top.
        if (supportFragmentManager.findFragmentByTag("home_fragment") == null) {
            supportFragmentManager.beginTransaction().add(R.id.intro_fragment_container, HomeFragment(), "home_fragment").commit()
        }

        // Rebuild the home screen whenever the app language changes
        LanguageManager.data.observeSkipNull(this) {
            recreateFragment()
        }

        if (reviewFactory.create().shouldAskForReview) {
            ReviewDialog().show(supportFragmentManager, null)
        }

        // With a top inset of 24 px, the container's top margin becomes 24, so content starts
        // below the status bar; assigning layoutParams again makes the view apply the new margin.
        insetsLiveData.observeSkipNull(this) { insets ->
            with(findViewById<FrameLayout>(R.id.intro_fragment_container)) {
                val lp = this.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = insets.systemWindowInsetTop
                layoutParams = lp
            }
        }
    }

    private fun recreateFragment() {
        // Replacing drops the current home fragment and inflates a new one with the new language;
        // keeping the same tag lets the check in onCreate still find it.
        supportFragmentManager.beginTransaction().replace(R.id.intro_fragment_container, HomeFragment(), "home_fragment").commit()
    }
}
