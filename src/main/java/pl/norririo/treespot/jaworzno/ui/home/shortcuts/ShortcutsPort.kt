/*
 * Navigation callbacks for home actions. ShortcutsFragment calls six of its twelve methods.
 */
package pl.norririo.treespot.jaworzno.ui.home.shortcuts

interface ShortcutsPort {
    fun openMap()
    fun openPlaces()
    fun openTrips()
    fun openFavourites()
    fun openEvents()
    fun openSettings()
    fun openAboutApp()
    fun openSurvey()
    fun openWeather()
    fun openRecreation()
    fun openPublicTransport()
    fun openQrFinder()

}
