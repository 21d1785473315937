/*
 * Tests navigation into and within AppActivity. It covers the home's about icon, each drawer
 * entry, a DestinationCreator passed in the intent, and push messages that open a place or a
 * dialog. Robolectric records started activities without running them, so each test builds the
 * next activity from the intent taken from the application's shadow. stack lists the destination
 * ids on the nav host's back stack, starting with the graph's own id.
 */
package pl.norririo.treespot.jaworzno.navigation

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core.destination.DestinationCreator
import pl.norririo.framework.core.destination.TreespotDestination
import pl.norririo.framework.core.destination.destinationCreator
import pl.norririo.library.coroutinePushFcm.FirebaseService
import pl.norririo.treespot.featureWeather.WeatherActivity
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.jaworzno.AppStart
import pl.norririo.treespot.jaworzno.AppStart.launch
import pl.norririo.treespot.jaworzno.AppStart.waitFor
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.push.dialog.OpenPushDialog

@RunWith(AppTestRunner::class)
class AppActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * A DestinationCreator that yields two destinations in order, the about page and then the
     * accessibility statement. As an object it writes nothing to the parcel.
     */
    object AboutThenAccessibility : DestinationCreator {
        override fun navigate() = listOf(R.id.aboutAppFragment, R.id.accessibilityStatementFragment)
            .map { TreespotDestination(it, null) }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    @After
    fun close() = AppStart.close()

    private fun start(intent: Intent) = Robolectric.buildActivity(AppActivity::class.java, intent).setup().get()

    private val AppActivity.stack
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.findNavController()
            .backStack.map { it.destination.id }

    @Test
    fun theAboutIconOpensTheServersAboutPageAndTheDrawerOpensEachScreen() {
        val home = launch().supportFragmentManager.findFragmentById(R.id.intro_fragment_container)!!.requireView()
        home.findViewById<View>(R.id.home_about_app).performClick()
        val about = start(shadowOf(app).nextStartedActivity)

        assertEquals(listOf(R.id.app_navigation, R.id.aboutAppFragment), about.stack)
        val webView = shadowOf(about.findViewById<WebView>(R.id.app_web_view))
        // The about page's HTML is loaded asynchronously. The test waits until the web view has
        // been given data, then looks for the guide's text in it.
        waitFor { webView.lastLoadDataWithBaseURL != null }
        assertTrue(webView.lastLoadDataWithBaseURL.data.contains("A guide to Jaworzno"))
        assertEquals("Application version 2.0.8", about.findViewById<TextView>(R.id.app_version).text)

        // Clicks each drawer entry in turn and records the class and navigation destination of the
        // activity each click starts. The order pairs one to one with the expected list below.
        val opened = listOf(R.id.drawer_places, R.id.drawer_trips, R.id.drawer_events, R.id.drawer_planner, R.id.drawer_recreation,
            R.id.drawer_survey, R.id.drawer_public_transport, R.id.drawer_settings, R.id.drawer_weather).map {
            about.findViewById<View>(it).performClick()
            shadowOf(app).nextStartedActivity.let { next -> next.component!!.className to next.extras?.navigationDestination }
        }
        // Leaving through the drawer finishes the about screen.
        assertTrue(about.isFinishing)
        // Every entry but weather starts AppActivity at a feature destination. Weather starts
        // WeatherActivity with no destination, hence the null.
        assertEquals(listOf(R.id.feature_categories, R.id.feature_trips, R.id.feature_events, R.id.feature_favourites, R.id.feature_places,
            R.id.feature_survey, R.id.feature_bus_detail, R.id.feature_settings).map { AppActivity::class.java.name to it } +
            (WeatherActivity::class.java.name to null), opened)
    }

    @Test
    fun aDestinationCreatorNavigatesEachStep() {
        val activity = start(Intent(app, AppActivity::class.java).putExtras(Bundle().apply {
            destinationCreator = AboutThenAccessibility
        }))

        // Each step of the creator is on the back stack, above the graph's root, in the order
        // navigate returned them.
        assertEquals(listOf(R.id.app_navigation, R.id.aboutAppFragment, R.id.accessibilityStatementFragment), activity.stack)
    }

    @Test
    fun theTokenIsRegisteredAndAPushOpensItsPlaceOrTheDialogForAnUnknownItem() {
        launch()
        val token = FirebaseMessaging.getInstance().token.result
        // The server keeps subscribers by token. The test waits until the app has registered the
        // token the messaging library gives.
        waitFor { AppStart.server!!.subscribers[token] != null }

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Delivers a message through FirebaseService and returns the saved intent of the
        // notification it posts. The message text equals the url, so the notification can be
        // picked out by its content text.
        fun push(url: String): Intent {
            Robolectric.buildService(FirebaseService::class.java).create().get()
                .onMessageReceived(RemoteMessage(mapOf("url" to url, "message" to url)))
            return shadowOf(notifications.allNotifications.single { shadowOf(it).contentText == url }.contentIntent).savedIntent
        }

        // The splash screen that opens for item 3 forwards to AppActivity at place detail with
        // ItemId(3).
        launch(push("https://guide.city.example/item/3"))
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(AppActivity::class.java.name, detail.component?.className)
        assertEquals(R.id.feature_place_detail, detail.extras!!.navigationDestination)
        assertEquals(ItemId(3), detail.extras!!.getItemId())

        // For item 99 the home screen shows OpenPushDialog under the tag OPEN_PUSH instead of
        // opening a detail.
        val intro = launch(push("https://guide.city.example/item/99"))
        waitFor { intro.supportFragmentManager.findFragmentByTag("OPEN_PUSH") is OpenPushDialog }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val serving = AppStart.serving
    }
}
