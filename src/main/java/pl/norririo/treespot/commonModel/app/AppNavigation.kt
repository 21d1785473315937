/*
 * Declares the app-wide navigation contract. Each top-level screen gets one call with no
 * arguments, and detail screens are opened by an Id. openMap has an overload that takes a
 * CumulativeMapPolicy, and navigateWithCreator accepts any DestinationCreator. Instances come from
 * AppNavigationFactory or AppNavigationProvider.
 */
package pl.norririo.treespot.commonModel.app

import pl.norririo.framework.core.destination.DestinationCreator
import pl.norririo.framework.core.id.Id
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy

interface AppNavigation {

    fun openHome()
    fun openMap()
    fun openMap(policy: CumulativeMapPolicy)
    fun openAboutApp()
    fun openPolicyPrivacy()
    fun openAccessibilityStatement()
    fun openEvents()
    fun openEventDetail(eventId: Id)
    fun openArticleDetail(itemId: Id)

    fun openTrips()

    fun openTripDetail(tripId: Id)

    fun openPlaces()

    fun openPlaceDetail(placeId: Id)

    fun openRecreation()

    fun openFavourites()

    fun openSurvey()

    fun openWeather()

    fun openQr()

    fun openPublicTransport()

    fun openSettings()

    fun navigateWithCreator(destinationCreator: DestinationCreator)
}
