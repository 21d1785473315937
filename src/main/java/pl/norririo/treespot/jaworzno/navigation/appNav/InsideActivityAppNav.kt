/*
 * Turns the app-wide AppNavigation requests into moves within one activity's navigation graph.
 * Most requests go through startWithDestination, which builds a fresh Bundle, lets the caller add
 * arguments such as an item id, a category type or a slug, and passes it to the NavController. A
 * few requests leave the graph. Going home finishes the hosting activity, the weather screen and
 * the cumulative map are started separately, and the QR request is handed to the callback given at
 * construction.
 */
package pl.norririo.treespot.jaworzno.navigation.appNav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavController

import pl.norririo.framework.core.destination.DestinationCreator
import pl.norririo.framework.core.id.Id
import pl.norririo.framework.guide.extensions.putCategoryIds
import pl.norririo.framework.guide.extensions.putSlug
import pl.norririo.library.view_utils_library.dip
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.coretreespotbridge.extensions.putCategoryType
import pl.norririo.treespot.featureWeather.WeatherActivity
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.ui.guide.cumulative.CumulativeMapEntryPoint

class InsideActivityAppNav(
    private val navController: NavController,
    private val context: Context,
    private val qrClick: () -> Unit
) : AppNavigation {

    /**
     * A new Bundle is made per call, so arguments from one navigation never carry into the next.
     * With the default lambda, the destination gets an empty bundle.
     */
    private fun startWithDestination(dest: Int, modifyBundle: (Bundle) -> Unit = {}) {
        val bundle = Bundle()
        modifyBundle(bundle)
        navController.navigate(dest, bundle)
    }

    /**
     * Place, event, trip and article details share one argument format. The Id is converted to an
     * ItemId and stored through putItemId, so only the destination id differs between them.
     */
    override fun openPlaceDetail(placeId: Id) {
        startWithDestination(R.id.feature_place_detail) {
            it.putItemId(placeId.toItemId())
        }
    }

    override fun openEventDetail(eventId: Id) {
        startWithDestination(R.id.feature_event_detail) {
            it.putItemId(eventId.toItemId())
        }
    }

    override fun openTripDetail(tripId: Id) {
        startWithDestination(R.id.feature_trip_detail) {
            it.putItemId(tripId.toItemId())
        }
    }

    override fun openArticleDetail(itemId: Id) {
        startWithDestination(R.id.feature_article_detail) {
            it.putItemId(itemId.toItemId())
        }
    }

    override fun openPlaces() {
        startWithDestination(R.id.feature_categories) {
            it.putCategoryType(CategoryType.PLACE)
        }
    }

    override fun openTrips() {
        startWithDestination(R.id.feature_trips)
    }

    override fun openEvents() {
        startWithDestination(R.id.feature_events)
    }

    override fun openFavourites() {
        startWithDestination(R.id.feature_favourites)
    }

    /**
     * Finishing the activity, instead of navigating, leaves this activity's graph entirely. The
     * cast throws ClassCastException if the context given to the constructor is not an Activity.
     */
    override fun openHome() {
        (context as Activity).finish()
    }

    override fun openSettings() {
        startWithDestination(R.id.feature_settings)
    }

    override fun openQr() {
        qrClick.invoke()
    }

    override fun openWeather() {
        context.startActivity(Intent(context, WeatherActivity::class.java))
    }

    override fun openAboutApp() {
        startWithDestination(R.id.aboutAppFragment) {
            it.putSlug("app-info")
        }
    }

    override fun openAccessibilityStatement() {
        startWithDestination(R.id.accessibilityStatementFragment) {
            it.putSlug("app-accessibility")
        }
    }

    override fun navigateWithCreator(destinationCreator: DestinationCreator) {
        // The creator's destinations are navigated to in turn, in list order. An entry whose
        // bundle is null simply navigates with no arguments.
        destinationCreator.navigate().forEach { dest ->
            startWithDestination(dest.id) {
                dest.bundle?.let { bundle ->
                    it.putAll(bundle)
                }
            }
        }
    }

    override fun openRecreation() {
        // Places list filtered to the single recreation category
        startWithDestination(R.id.feature_places) {
            // A single-element list is passed because putCategoryIds takes a list.
            it.putCategoryIds(listOf(ApplicationSettings.RECREATION_CATEGORY_ID))
        }
    }

    override fun openSurvey() {
        startWithDestination(R.id.feature_survey)
    }

    override fun openPublicTransport() {
        startWithDestination(R.id.feature_bus_detail)
    }

    override fun openPolicyPrivacy() {
        startWithDestination(R.id.policyPrivacyFragment)
    }

    override fun openMap() {
        // The default policy is built from dip(20). The overload below skips this step and uses
        // the caller's policy with the same entry point.
        val policy = CumulativeMapPolicy.createDefault(context.dip(20))
        CumulativeMapEntryPoint(context).startWithPolicy(policy)
    }

    override fun openMap(policy: CumulativeMapPolicy) {
        CumulativeMapEntryPoint(context).startWithPolicy(policy)
    }

    /**
     * A private helper that keeps the detail methods short.
     */
    private fun Id.toItemId() = ItemId.fromId(this)

}
