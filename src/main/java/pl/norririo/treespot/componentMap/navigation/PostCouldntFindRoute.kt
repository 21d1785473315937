/*
 * Handles a failed request by ignoring the failure details and posting a one-off CouldntFindRoute
 * effect through the view model's mutable effect data.
 */
package pl.norririo.treespot.componentMap.navigation

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.treespot.componentMap.navigation.viewData.MapNavigationViewEffect

internal class PostCouldntFindRoute(private val model: MapNavigationViewModel) :
    (RequestFailure) -> Unit {
    override fun invoke(failure: RequestFailure) {
        model.mutableEffectData.postEvent(MapNavigationViewEffect.CouldntFindRoute)
    }
}
