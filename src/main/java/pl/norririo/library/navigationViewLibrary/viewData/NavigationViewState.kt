package pl.norririo.library.navigationViewLibrary.viewData

import kotlin.time.Duration
import pl.norririo.library.navigationEngine.navigation.NavigationType
import pl.norririo.library.navigationViewLibrary.LocationError
import pl.norririo.library.units.distance.Distance

data class NavigationViewState(
    val isNavigating: Boolean = false,
    val isError: Boolean = false,
    val isFinished: Boolean = false,
    val locationError: LocationError? = null,
    val type: NavigationType? = null,
    val commands: List<NavigationCommand> = emptyList(),
    val distanceToFinish: Distance? = null,
    val currentSpeedKmH: Double? = null,
    val currentTimeToFinish: Duration? = null,
    val timeToFinishWalk: Duration? = null,
    val timeToFinishBike: Duration? = null,
    val timeToFinishCar: Duration? = null,
)
