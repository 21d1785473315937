package pl.norririo.library.navigationViewLibrary.viewData

sealed class NavigationStatusViewEffect {
    object NavigationStarted : NavigationStatusViewEffect()
    object NavigationFinished : NavigationStatusViewEffect()
}
