/*
 * Tests the cumulative map activity against the sample guide, with its own Koin graph in place of
 * the app's. start points the base URL at an address with no server, loads the sample guide and
 * replaces AppNavigation with a proxy. The proxy records each call into opened, so navigation
 * requests are checked rather than performed. Each test opens the map through
 * CumulativeMapEntryPoint from a bare caller activity, then drives the map, panels or view models
 * and waits with await. stop tears down Koin and the property after each test.
 */
package pl.norririo.treespot.jaworzno.ui.guide.cumulative

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import java.lang.reflect.Proxy
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core_treespot_framework.configuration.CoreTreespotModule
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.configuration.useTestTreespotApplication
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationFactory
import pl.norririo.treespot.componentMap.R
import pl.norririo.treespot.componentMap.cumulative.routeDetail.MapRouteViewModel
import pl.norririo.treespot.componentMap.moduleConfiguration.TrailNetworkMapComponent
import pl.norririo.treespot.componentMap.navigation.MapNavigationViewModel
import pl.norririo.treespot.featureSearch.results.SearchResultSelectFromMap
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.segment.style.decorator.StyledSegmentDecorator
import pl.norririo.treespot.guideModel.moduleConfiguration.GuideComponent
import pl.norririo.treespot.guideRepository.AppNavRepositoryModule
import pl.norririo.treespot.guideRepository.openSampleGuide
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.jaworzno.ui.guide.map.AppStyledSegmentDecorator

@RunWith(AppTestRunner::class)
class CumulativeMapFeatureActivityTest {

    /**
     * Each AppNavigation call as its method name paired with its argument list, in call order.
     */
    private val opened = arrayListOf<Any>()

    @Before
    fun start() {
        useTestTreespotApplication()
        // no guide server here: the category icons fail at once, on this machine
        System.setProperty(TreespotApplication.BASE_URL_PROPERTY, "http://127.0.0.1:1/")
        // The app context is set before the sample guide opens and before Koin starts with it.
        Core.appContext = RuntimeEnvironment.getApplication()
        openSampleGuide("en")
        // Every method of the proxy logs its call and returns null.
        val navigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppNavigation::class.java)) { _, method, args ->
            null.also { opened += method.name to args.orEmpty().toList() }
        } as AppNavigation
        val app = module {
            // The factory hands the same recording proxy to any context.
            single<AppNavigationFactory> { object : AppNavigationFactory { override fun fromContext(context: Context) = navigation } }
            single<StyledSegmentDecorator> { AppStyledSegmentDecorator() }
        }
        stopKoin() // the App has started its own
        startKoin {
            androidContext(Core.appContext)
            // The test module with navigation and the segment decorator is loaded with the core,
            // repository, guide and map modules.
            modules(listOf(CoreTreespotModule(), AppNavRepositoryModule(), app) + GuideComponent.modules + TrailNetworkMapComponent.modules)
        }
    }

    @After
    fun stop() {
        // Koin and the base URL property are global, so both are reset here.
        stopKoin()
        System.clearProperty(TreespotApplication.BASE_URL_PROPERTY)
    }

    /**
     * Up to 500 rounds of idling the main looper, checking and sleeping 10 ms, which is about 5 s
     * of sleep; it returns the first non-null value, or throws AssertionError once all rounds
     * fail.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError()
    }

    /**
     * Runs the given start on an entry point; the default starts with the default policy.
     */
    private fun openMap(start: CumulativeMapEntryPoint.() -> Unit = { startWithPolicy(CumulativeMapPolicy.createDefault(10)) }): ActivityController<CumulativeMapFeatureActivity> {
        // A plain Activity only serves as the caller whose started intent is captured.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CumulativeMapEntryPoint(caller).start()
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(CumulativeMapFeatureActivity::class.java.name, intent.component!!.className)
        // The controller is returned, not the activity, so a test can recreate it.
        return Robolectric.buildActivity(CumulativeMapFeatureActivity::class.java, intent).setup()
    }

    private val CumulativeMapFeatureActivity.mapView get() = findViewById<ControlledMapView>(R.id.map_view)

    /**
     * Relies on runOnMap running the callback before it returns; if it does not, the [0]!! throws.
     */
    private val CumulativeMapFeatureActivity.map: GoogleMap
        get() = arrayOfNulls<GoogleMap>(1).also { map -> mapView.runOnMap { map[0] = it } }[0]!!

    @Test
    fun mapShowsPlacesAndTrailsAndATrailTapListsItsTrips() {
        val activity = openMap().get()
        // Framed on trails, with places and trail tiles
        await { activity.map.takeIf { it.cameraPosition.zoom > 12 && it.markers.isNotEmpty() } }
        // Exactly one tile overlay draws the trails.
        assertEquals(1, activity.map.tileOverlays.size)

        // Segment 100: Sosina trail only
        activity.map.click(LatLng(50.2100, 19.2650))
        // The container's first child is taken as the list of trails under the tap, and await
        // holds until it exists.
        val cloud = await { (activity.mapView.cloudContainer.getChildAt(0) as ViewGroup?) }
        val row = cloud.getChildAt(0)
        assertEquals(1, cloud.childCount)
        assertEquals("Sosina trail", row.findViewById<TextView>(R.id.name).text)
        row.performClick()
        // Compared as the whole list, so the tap must be the only navigation call the map has
        // made.
        assertEquals(listOf("openTripDetail" to listOf(ItemId(10))), opened)
        // After the choice the cloud container is empty again.
        assertEquals(0, activity.mapView.cloudContainer.childCount)
    }

    @Test
    fun theSelectFromMapHintStaysThroughOtherUpdates() {
        val activity = openMap().get()
        activity.openNavigation()
        val navigation = ViewModelProvider(activity).get(MapNavigationViewModel::class.java)
        // Choosing select-from-map as the end point shows the pick-a-point hint.
        navigation.onEndPointResultSelected(SearchResultSelectFromMap)
        val hint = await { activity.findViewById<View>(R.id.navigation_panel_select_point_info)?.takeIf { it.isShown } }
        // the start field's suggestions come while the point is still to be picked
        navigation.clearStartSelection()
        shadowOf(Looper.getMainLooper()).idle()
        // After the start field is cleared and the looper idles, the hint must still be shown.
        assertEquals(true, hint.isShown)
    }

    @Test
    fun navigationPanelRoutesOverJoinedSegmentsToRoutePanel() {
        val activity = openMap().get()
        // 101's start (as end, swapped) to 100's end, via the joint
        activity.selectEndNavigationPoint(LatLngAlt.create(50.2046, 19.2716))
        await { activity.findViewById<TextView>(R.id.ending_point_text_field)?.text?.ifEmpty { null } }
        // The swap moves the chosen end into the start field, and idling lets it apply before a
        // new end point is set.
        activity.findViewById<View>(R.id.navigation_panel_swap_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.selectEndNavigationPoint(LatLngAlt.create(50.2180, 19.2510))
        // The start button shows once both points are set, and await returns it for the click.
        await { activity.findViewById<TextView>(R.id.start_navigation)?.takeIf { it.isShown } }.performClick()

        await { activity.findNavController(R.id.nav_host_container).currentDestination?.takeIf { it.id == R.id.mapRouteDetailFragment } }
        // The route is read from the view model's state; !! fails if no route was built.
        val route = ViewModelProvider(activity).get(MapRouteViewModel::class.java).stateData.value!!.mapRoute!!.segments
        val points = route.single().segment.points.map { it.latitude to it.longitude }
        assertEquals(50.2046 to 19.2716, points.first())
        assertEquals(50.2180 to 19.2510, points.last())
        // The joint's coordinates lie on the path, and single demands that the whole route is one
        // segment.
        assertEquals(true, 50.2041 to 19.2741 in points)
    }

    @Test
    fun anEntryDestinationIsOpenedOnceThroughARotation() {
        // recreate stands for a rotation: the back stack must hold the map destination once, after
        // the navigation graph and toolbar.
        val activity = openMap { startWithDestination(R.id.mapModifiersFragment) }.recreate().get()
        assertEquals(listOf(R.id.cumulative_map_navigation, R.id.cumulativeMapToolbarFragment, R.id.mapModifiersFragment),
            activity.findNavController(R.id.nav_host_container).backStack.map { it.destination.id })
    }
}
