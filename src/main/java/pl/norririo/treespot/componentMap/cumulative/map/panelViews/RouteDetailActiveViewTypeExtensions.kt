/*
 * Maps each panel type of the route detail screen to its content view and to the image button that
 * selects it. Both functions use exhaustive when expressions over the enum, so adding a panel type
 * stops this file compiling until both mappings cover it.
 */
package pl.norririo.treespot.componentMap.cumulative.map.panelViews

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import pl.norririo.treespot.componentMap.R
import pl.norririo.treespot.componentMap.cumulative.map.poiView.RouteDetailPoiView
import pl.norririo.treespot.componentMap.cumulative.routeDetail.RouteDetailActiveViewType
import pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews.RouteDetailChartView
import pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews.RouteDetailEmptyView
import pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews.RouteDetailInfoView
import pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews.RouteDetailNavigationView

/**
 * Creates a new, unattached view on every call, so repeated calls give separate instances and the
 * caller decides where to add it.
 */
fun RouteDetailActiveViewType.createView(context: Context): View {
    return when (this) {
        RouteDetailActiveViewType.EMPTY -> RouteDetailEmptyView(context)
        RouteDetailActiveViewType.INFO -> RouteDetailInfoView(context)
        RouteDetailActiveViewType.POI -> RouteDetailPoiView(context)
        RouteDetailActiveViewType.CHART -> RouteDetailChartView(context)
        RouteDetailActiveViewType.NAVIGATION -> RouteDetailNavigationView(context)
    }
}

/**
 * Looks the button up by id under root on every call, so root must be the layout that contains all
 * five panel buttons.
 */
fun RouteDetailActiveViewType.getButtonView(root: ViewGroup): ImageView {
    return when (this) {
        RouteDetailActiveViewType.EMPTY -> root.findViewById(R.id.hide_panel_button)
        RouteDetailActiveViewType.INFO -> root.findViewById(R.id.info_panel_button)
        RouteDetailActiveViewType.POI -> root.findViewById(R.id.poi_panel_button)
        RouteDetailActiveViewType.CHART -> root.findViewById(R.id.chart_panel_button)
        RouteDetailActiveViewType.NAVIGATION -> root.findViewById(R.id.navigate_panel_button)
    }
}
