package pl.norririo.treespot.componentMap.cumulative.map

import pl.norririo.treespot.guideCommon.place.Place

// Reference to CumulativeMapViewModel.onPlacesLoaded bound to the given receiver.
internal class OnPlacesLoaded(
    private val receiver: Any?
) : suspend (List<Place>) -> Unit {

    override suspend fun invoke(list: List<Place>) {
        (receiver as CumulativeMapViewModel).onPlacesLoaded(list)
    }
}
