/*
 * Hosts the app's navigation graph, side drawer and QR scanning. On first creation it reads the
 * launch intent and pops the EmptyAppFragment placeholder. A destinationCreator in the extras is
 * replayed as a chain of destinations; otherwise it opens a single destination id stored by
 * startWithDestination. Scanned QR results arrive through listener and go to appNavigation, which
 * drives the same NavController, while the drawer gets a separate OutsideActivityAppNav. The lazy
 * members look up views, so they must not be read before setContentView.
 */
package pl.norririo.treespot.jaworzno.navigation

import android.os.Bundle
import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.destination.destinationCreator
import pl.norririo.library.view_utils_library.insets.Insets
import pl.norririo.library.view_utils_library.insets.InsetsProvider
import pl.norririo.library.view_utils_library.insets.ViewInsetsProvider
import pl.norririo.library.view_utils_library.toast
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonQr.treespot.TreespotQrActivity
import pl.norririo.treespot.commonUi.drawer.DrawerView
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.qr.TreespotQrListener
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.navigation.appNav.InsideActivityAppNav
import pl.norririo.treespot.jaworzno.navigation.appNav.OutsideActivityAppNav
import pl.norririo.treespot.treespotCommon.baseItem.Www

class AppActivity : TreespotQrActivity(), AppNavigationProvider, InsetsProvider, DrawerMenuView {

    /**
     * Throws if the layout has no nav_host_fragment, so it must first be touched only after
     * setContentView.
     */
    private val navigationController: NavController by lazy {
        supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment)!!
            .findNavController()
    }


    private val viewInsetsProvider: ViewInsetsProvider by lazy {
        ViewInsetsProvider(findViewById(R.id.app_root))
    }

    /**
     * Exposes the provider itself, a LiveData of insets built on the app_root view.
     */
    override val insetsLiveData: LiveData<Insets> by lazy { viewInsetsProvider }

    override val appNavigation: AppNavigation by lazy {
        InsideActivityAppNav(
            navController = navigationController,
            context = this,
            qrClick = ::openQrCodes
        )
    }

    /**
     * Unknown codes and a missing camera permission only show a toast. Recognised items open their
     * detail screens through appNavigation, and websites open in the browser.
     */
    override val listener: TreespotQrListener =
        object : TreespotQrListener {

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
                www.openInBrowser(this@AppActivity)
            }

        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)

        // Navigation runs only while the placeholder is current, so a graph already showing
        // another destination is not sent to the intent's target again.
        if (isOnStartPositon()) navigate()

        val drawerView =
            DrawerView(OutsideActivityAppNav(this, ::openQrCodes), this)
        drawerView.initClicks(findViewById(R.id.layout_drawer))
    }

    private fun navigate() {
        if (!navigateWithCreator()) navigateToDestination()
    }

    private fun navigateWithCreator(): Boolean {
        intent.extras?.destinationCreator?.let { destinationCreator ->
            val destinations = destinationCreator.navigate()

            // The first destination replaces the placeholder by popping up to emptyAppFragment
            // inclusive, and later ones stack on top. For destinations A, B, C the back stack
            // becomes A, B, C, so Back returns from C to B and then to A.
            destinations.forEachIndexed { index, treespotDestination ->
                if (index == 0) {
                    navigationController.navigate(
                        treespotDestination.id,
                        treespotDestination.bundle,
                        NavOptions.Builder()
                            .setPopUpTo(R.id.emptyAppFragment, true)
                            .build()
                    )
                } else {
                    navigationController.navigate(treespotDestination.id, treespotDestination.bundle)
                }
            }

            // An empty list counts as not handled, so navigate falls back to the plain destination
            // id.
            return destinations.isNotEmpty()
        }
        return false
    }

    private fun navigateToDestination() {
        val finalDestination = getDestination()

        if (checkIfShouldNavigateToDestination(finalDestination)) {
            // The whole extras bundle, NAV_DEST_KEY included, becomes the destination's arguments.
            val bundle = intent.extras
            navigationController.navigate(
                finalDestination,
                bundle,
                NavOptions.Builder().setPopUpTo(R.id.emptyAppFragment, true).build()
            )
        }
    }

    private fun getDestination(): Int {
        // -1 means no destination, either because there are no extras or because the key is
        // missing.
        return intent?.extras?.navigationDestination ?: -1
    }

    private fun checkIfShouldNavigateToDestination(
        id: Int?
    ): Boolean {
        return id != null && id != -1
    }

    /**
     * Returns false when the controller has no current destination yet.
     */
    fun isOnStartPositon(): Boolean {
        val currentDestination = navigationController.currentDestination
        if (currentDestination != null) {
            return currentDestination.id == R.id.emptyAppFragment
        }
        return false
    }

    override fun openMenu() {
        // app_root must be a DrawerLayout; the drawer opens from the start edge with animation.
        findViewById<DrawerLayout>(R.id.app_root)!!
            .openDrawer(Gravity.START, true)
    }

    override fun closeMenu() {
        findViewById<DrawerLayout>(R.id.app_root)!!
            .closeDrawer(Gravity.START, true)
    }

}
