/*
 * A found route as serializable data, which can be turned into a Navigation over its traced points
 * with the given landmarks and configuration.
 */
package pl.norririo.library.navigationEngine.foundRoute

import kotlinx.serialization.Serializable
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.navigationEngine.navigation.Navigation

// isCorrect is false when no route joins the points
@Serializable
data class FoundRoute(val isCorrect: Boolean, val trace: Trace) {
    /**
     * isCorrect is not checked here, so an incorrect route still yields a Navigation.
     */
    fun createNavigation(landmarks: List<Landmark>, configuration: NavigationConfiguration) =
        Navigation(trace.points, landmarks, configuration)
}
