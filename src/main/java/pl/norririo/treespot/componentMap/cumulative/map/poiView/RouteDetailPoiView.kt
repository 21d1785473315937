/*
 * Shows a route's points of interest as swipeable pages in a ViewPager2 and reports user actions
 * to a port supplied by the hosting context. render swaps the route's pois into the adapter.
 * Clicking a page asks the port to select that place, and settling on a page asks it to move to
 * that place.
 */
package pl.norririo.treespot.componentMap.cumulative.map.poiView

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import pl.norririo.library.lists.recyclerView.normal.SimpleListAdapter
import pl.norririo.library.lists.recyclerView.normal.SimpleViewHolderManager
import pl.norririo.library.view_utils_library.getLayoutInflater
import pl.norririo.treespot.componentMap.R
import pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews.RouteDetailView
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideUi.place.list.recyclerView.PlaceViewHolder

class RouteDetailPoiView(context: Context) : ConstraintLayout(context, null),
    RouteDetailView {

    // The hosting context is expected to implement the port
    private val port = context as RouteDetailPoiViewPort
    private val adapter: SimpleListAdapter<Place>

    init {
        getLayoutInflater()
            .inflate(R.layout.route_detail_poi_view, this, true)

        // This has to run after the inflate, because setupViewPager finds poi_view_pager in the
        // inflated layout.
        adapter = setupViewPager()
    }

    private fun setupViewPager(): SimpleListAdapter<Place> {
        val manager = SimpleViewHolderManager<Place> { parent: ViewGroup ->
            val view = getLayoutInflater()
                .inflate(R.layout.page_place, parent, false)
            PlaceViewHolder(view)
        }
        val adapter: SimpleListAdapter<Place> = SimpleListAdapter(manager)
        findViewById<ViewPager2>(R.id.poi_view_pager).adapter = adapter

        adapter.setOnViewClicked { _, _, row ->
            port.selectPlace(row.id)
        }

        findViewById<ViewPager2>(R.id.poi_view_pager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // A null item means there is no place for that position, and in that case the
                    // port is not called.
                    val item = adapter.getItemOnPosition(position)
                    if (item != null) port.moveToPlace(item.id)
                }
            })

        return adapter
    }

    override fun render(mapRoute: MapRoute) {
        adapter.onNewData(mapRoute.pois)
        adapter.notifyDataSetChanged()
    }
}
