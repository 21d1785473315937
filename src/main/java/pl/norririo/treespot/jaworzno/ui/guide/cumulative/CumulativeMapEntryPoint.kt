/*
 * Launches CumulativeMapFeatureActivity from the held Context through four entry methods, each
 * building a fresh Bundle that describes how the map should open and attaching it as intent
 * extras. The methods share no state besides the context, so they can be called in any order and
 * each call starts one activity.
 */
package pl.norririo.treespot.jaworzno.ui.guide.cumulative

import android.content.Context
import android.content.Intent
import android.os.Bundle
import pl.norririo.framework.core.destination.putNavigationDestination
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.componentMap.mapRoute.MapRouteProvider
import pl.norririo.treespot.coretreespotbridge.extensions.putLatLngAlt
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.jaworzno.ui.guide.cumulative.extensions.putCumulativeMapPolicy

class CumulativeMapEntryPoint(val context: Context) {
    fun startWithPolicy(cumulativeMapPolicy: CumulativeMapPolicy) {
        val extras = Bundle().putCumulativeMapPolicy(cumulativeMapPolicy)

        Intent(context, CumulativeMapFeatureActivity::class.java)
            .putExtras(extras)
            .let(context::startActivity)
    }

    fun startWithDestination(destination: Int) {
        // The extra key for the Int destination is chosen by the putNavigationDestination helper,
        // not by this class.
        val extras = Bundle().putNavigationDestination(destination)

        Intent(context, CumulativeMapFeatureActivity::class.java)
            .putExtras(extras)
            .let(context::startActivity)
    }

    fun startWithMapRouteProvider(mapRouteProvider: MapRouteProvider, startNavigation: Boolean = false) {
        val extras = Bundle()
        // These keys are plain literals, so any reader of the extras must use exactly the same
        // names.
        extras.putParcelable("map_route_provider", mapRouteProvider)
        // With the default false, callers passing only a provider open the map without requesting
        // navigation.
        extras.putBoolean("start_navigation", startNavigation)

        Intent(context, CumulativeMapFeatureActivity::class.java)
            .putExtras(extras)
            .let(context::startActivity)
    }


    fun startWithEndNavigationPoint(latLngAlt: LatLngAlt) {
        val extras = Bundle()
        extras.putLatLngAlt(latLngAlt)

        Intent(context, CumulativeMapFeatureActivity::class.java)
            .putExtras(extras)
            .let(context::startActivity)
    }
}
