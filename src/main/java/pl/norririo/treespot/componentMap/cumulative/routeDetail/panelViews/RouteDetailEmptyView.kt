/*
 * Placeholder panel that fulfils RouteDetailView while rendering nothing for any route.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews

import android.content.Context
import android.widget.FrameLayout
import pl.norririo.treespot.componentMap.mapRoute.MapRoute

internal class RouteDetailEmptyView(context: Context) : FrameLayout(context, null), RouteDetailView {
    override fun render(mapRoute: MapRoute) = Unit
}
