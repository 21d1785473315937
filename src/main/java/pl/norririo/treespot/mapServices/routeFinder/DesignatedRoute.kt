package pl.norririo.treespot.mapServices.routeFinder

import kotlinx.serialization.Serializable
import pl.norririo.library.navigationEngine.foundRoute.Trace
import pl.norririo.library.navigationEngine.landmark.Landmark

// The route a routing server chose, with the landmarks it marked along it
@Serializable
data class DesignatedRoute(val isCorrect: Boolean, val trace: Trace, val landmarks: List<Landmark> = emptyList())
