package pl.norririo.library.navigationEngine.navigation

// rawType: the name routing servers know the type by
data class NavigationType(val rawType: String)
