/*
 * Holds one entry of a routing reply: a designated route, its alternatives and a type string,
 * decoded with kotlinx.serialization.
 */
package pl.norririo.treespot.mapServices.routeFinder

import kotlinx.serialization.Serializable
import pl.norririo.framework.core_treespot_framework.routeFinder.DesignatedRoute
import pl.norririo.library.navigationEngine.foundRoute.FoundRoute

@Serializable
data class RoutingResult(
    val foundRoute: DesignatedRoute,
    val alternativeRoutes: List<FoundRoute>,
    val type: String,
)
