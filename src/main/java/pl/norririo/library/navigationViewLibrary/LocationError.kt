package pl.norririo.library.navigationViewLibrary

// Why navigation cannot follow the user
enum class LocationError {
    NO_PERMISSION,
    LOCATION_DISABLED,
    NO_LOCATION,
    OUT_OF_ROUTE
}
