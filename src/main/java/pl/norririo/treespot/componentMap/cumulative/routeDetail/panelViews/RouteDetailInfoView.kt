/*
 * Fills a route summary panel with the photo, name, duration in minutes and length, plus an
 * optional button that opens the route's detail. render reads everything from the MapRoute.
 * Depending on the route's detail connection, it either shows the more button, wired to start the
 * detail, or hides it. The hosting context must implement AppNavigationProvider, because the click
 * handler passes its appNavigation to the route's start lambda.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.componentMap.R
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.treespot.componentMap.mapRoute.MapRouteDetailConnection

/**
 * A null context throws here because of the non-null assertion.
 */
internal class RouteDetailInfoView(context: Context?) : ConstraintLayout(context!!, null),
    RouteDetailView {

    init {
        layoutInflater.inflate(R.layout.route_detail_info_view, this, true)
    }

    override fun render(mapRoute: MapRoute) {

        mapRoute.photo
            .load(context)
            .loadInto(findViewById(R.id.trip_category_image))

        findViewById<TextView>(R.id.trip_detail_name)
            .text = mapRoute.name

        findViewById<AppCompatTextView>(R.id.trip_duration)
            .text = mapRoute.duration.toStringMinute()

        findViewById<AppCompatTextView>(R.id.trip_length)
            .text = mapRoute.length.toStringKmMetres()

        // The cast runs on every render, even when the button ends up hidden, and throws
        // ClassCastException if the context is not an AppNavigationProvider.
        val appNavigationProvider = context as AppNavigationProvider

        mapRoute.mapRouteDetailConnection.let { detailConnection ->
            when (detailConnection) {
                is MapRouteDetailConnection.CanStartDetail -> {
                    findViewById<ImageView>(R.id.route_detail_more_button).apply {
                        showView()
                        // The lambda reads appNavigation only when clicked, not during render.
                        onClick {
                            detailConnection.startLambda
                                .invoke(appNavigationProvider.appNavigation)
                        }
                    }
                }

                MapRouteDetailConnection.CannotStartDetail -> {
                    // Hiding the button keeps a click handler from an earlier render out of reach
                    // for a route without detail.
                    findViewById<ImageView>(R.id.route_detail_more_button).hideView()
                }
            }
        }
    }
}
