package pl.norririo.library.mapButtonsLibrary.userLocation

// rotation: of the button's arrow, the user's heading while the map turns with it
data class UserLocationViewState(
    val buttonStateUser: UserLocationButtonState = UserLocationButtonState.IDLE,
    val rotation: Float = 0f,
)
