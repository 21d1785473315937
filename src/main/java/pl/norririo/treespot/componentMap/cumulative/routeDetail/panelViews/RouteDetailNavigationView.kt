/*
 * Renders the navigation panel of a route's detail view by inflating its layout into itself and
 * updating it on each render call. The hosting Context must implement NavigationPort, because the
 * cast runs when the view is constructed. Each render shows or hides the start button from the
 * route's navigation data and fills the guidance text. That text is the closest upcoming command's
 * spoken form, or a status string, or empty.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews

import android.content.Context
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton

import pl.norririo.library.navigationEngine.state.NavigationResult
import pl.norririo.library.navigationViewLibrary.generateTextToSpeech
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.componentMap.R
import pl.norririo.treespot.componentMap.cumulative.routeDetail.navigation.NavigationPort
import pl.norririo.treespot.componentMap.mapRoute.MapRoute

internal class RouteDetailNavigationView
constructor(context: Context) : ConstraintLayout(context, null), RouteDetailView {

    // The cast throws ClassCastException during construction if the context does not implement
    // NavigationPort, so the view can only be created by such a host.
    private val port = context as NavigationPort

    init {
        // Attaching to root makes the layout's views children of this view, which is what lets the
        // findViewById calls in render find them.
        layoutInflater.inflate(R.layout.route_detail_navigation_view, this, true)
    }

    override fun render(mapRoute: MapRoute) {
        val navigationNotStarted = mapRoute.navigationMessage == null
        val navigationRoute = mapRoute.navigation
        // The start button is offered only while no navigation is running yet
        if (navigationNotStarted && navigationRoute != null) {
            findViewById<MaterialButton>(R.id.route_detail_start_navigation_button).showView()
            // The lambda captures navigationRoute from this render call, and the port receives it
            // when the button is tapped.
            findViewById<MaterialButton>(R.id.route_detail_start_navigation_button).onClick {
                port.startNavigation(navigationRoute)
            }
        } else {
            findViewById<MaterialButton>(R.id.route_detail_start_navigation_button).hideView()
        }
        // Chosen in order: if a message has a closest command, its text-to-speech string wins.
        // Otherwise the result decides: OutOfRoute gives the out-of-route string and Finished
        // gives the end-of-route string. Any other case, including no message at all, clears the
        // text to "".
        val navigationMessage = mapRoute.navigationMessage?.commandsAheadOfUser?.closestCommand?.generateTextToSpeech(context)
            ?: when (mapRoute.navigationMessage?.result) {
                is NavigationResult.OutOfRoute -> context.getString(pl.norririo.treespot.guideModel.R.string.out_of_route)
                is NavigationResult.Finished -> context.getString(pl.norririo.treespot.guideModel.R.string.end_of_the_route)
                else -> ""
            }
        findViewById<TextView>(R.id.route_detail_navigation_text).text = navigationMessage
    }
}
