/*
 * Turns the view model's mapResultToState into a standalone reducer by delegating the function
 * type to that bound method reference.
 */
package pl.norririo.treespot.componentMap.navigation

import pl.norririo.treespot.componentMap.navigation.viewData.MapNavigationViewResult
import pl.norririo.treespot.componentMap.navigation.viewData.MapNavigationViewState

internal class MapNavigationResultToState(model: MapNavigationViewModel) :
    (MapNavigationViewState, MapNavigationViewResult) -> MapNavigationViewState by (model::mapResultToState)
