package pl.norririo.library.mapButtonsLibrary.userLocation

// What the map does with the user's location: nothing, keep it in the middle, also turn with the user's heading,
// or follow it tilted as in navigation
enum class UserLocationButtonState { IDLE, FOLLOW, FOLLOW_ROTATION, FOLLOW_NAVIGATION }
