/*
 * Connects each entry of an already inflated drawer layout to an AppNavigation target. initClicks
 * binds to the given view and gives every entry the same click handling: finish the hosting
 * activity, then open that entry's destination.
 */
package pl.norririo.treespot.commonUi.drawer

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonUi.databinding.LayoutDrawerBinding

class DrawerView constructor(
    private val appNavigation: AppNavigation,
    val activity: FragmentActivity
) {

    fun initClicks(drawerView: ViewGroup) {
        with(LayoutDrawerBinding.bind(drawerView)) {
            drawerPlaces.onDrawerClick { appNavigation.openPlaces() }
            drawerTrips.onDrawerClick { appNavigation.openTrips() }
            drawerEvents.onDrawerClick { appNavigation.openEvents() }
            drawerPlanner.onDrawerClick { appNavigation.openFavourites() }
            drawerRecreation.onDrawerClick { appNavigation.openRecreation() }
            drawerWeather.onDrawerClick { appNavigation.openWeather() }
            drawerSurvey.onDrawerClick { appNavigation.openSurvey() }
            drawerPublicTransport.onDrawerClick { appNavigation.openPublicTransport() }
            drawerSettings.onDrawerClick { appNavigation.openSettings() }
        }
    }

    /**
     * Private extension on View so each binding field can use it directly; it reads activity from
     * the enclosing instance.
     */
    private fun View.onDrawerClick(lambda: () -> Unit) {
        onClick {
            // finish does not stop this handler, so the navigation lambda still runs after the
            // activity is told to close.
            activity.finish()
            lambda()
        }
    }
}
