/*
 * Draws route segments on the map as one tile overlay rendered by RouterTileProvider. Styles come
 * either from each segment's own styles or from a given RouterStylist. Both draw methods return
 * early when the list equals the last one drawn, then call executeDraw, which replaces the
 * previous overlay inside mapView.runOnMap. clear removes the overlay and resets lastSegments so
 * that a list can be drawn again.
 */
package pl.norririo.treespot.commonMap.drafstman

import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions

import library.admistad.pl.map_library.ControlledMapView.ControlledMapView

import pl.norririo.framework.core_treespot_framework.router.style.RouterStylist
import pl.norririo.framework.core_treespot_framework.router.tile.RouterTileProvider
import pl.norririo.library.view_utils_library.color.ColorValue
import pl.norririo.treespot.commonMap.R
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.LineType
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle
import pl.norririo.treespot.guideCommon.segment.StylableSegment

class SegmentDraftsman(private val mapView: ControlledMapView) {

    private var segmentsOverlay: TileOverlay? = null

    /**
     * The last list passed to draw. It is compared by list equality, so a new list with equal
     * elements is not redrawn.
     */
    private var lastSegments: List<StylableSegment> = listOf()

    fun draw(styledSegments: List<StylableSegment.Styled>) {
        if(styledSegments == lastSegments){
            return
        }

        lastSegments = styledSegments

        // Maps each segment id to its styles. When ids repeat, the styles of the later segment
        // win.
        val stylist = styledSegments.associate { it.id to it.styles }

        // The stylist is built from that map and a SegmentStyle made of the brand primary color,
        // 0f and LineType.DASHED.
        executeDraw(
            styledSegments,
            RouterStylist.PredefinedStylist(
                stylist,
                SegmentStyle(
                    ColorValue.fromResource(R.color.brand_primary, mapView.resources),
                    0f,
                    LineType.DASHED
                )
            )
        )
    }

    fun draw(styledSegments: List<StylableSegment>, routerStylist: RouterStylist){
        if(styledSegments == lastSegments){
            return
        }

        lastSegments = styledSegments

        executeDraw(styledSegments, routerStylist)

    }

    private fun executeDraw(
        mapSegments: List<MapSegment>,
        stylist: RouterStylist
    ) {
        // A new provider and new overlay options are built on every redraw, capturing the given
        // segments and stylist.
        val tileProvider = RouterTileProvider(mapSegments, stylist)

        val tileOverlayOptions = TileOverlayOptions().tileProvider(tileProvider)

        mapView.runOnMap {
            // The previous overlay is removed before the new one is added, so the class holds only
            // one segment overlay at a time.
            segmentsOverlay?.remove()
            segmentsOverlay?.clearTileCache()
            segmentsOverlay = it.addTileOverlay(tileOverlayOptions)
        }
    }

    fun clear() {
        mapView.runOnMap {
            segmentsOverlay?.remove()
            segmentsOverlay?.clearTileCache()
            // After this reset, the next draw renders even a list that was showing before clear,
            // unless that list is empty.
            lastSegments = listOf()
        }
    }
}
