package pl.norririo.treespot.jaworzno.navigation

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core.destination.DestinationCreator
import pl.norririo.framework.core.destination.TreespotDestination
import pl.norririo.framework.core.destination.destinationCreator
import pl.norririo.framework.core.init.Core
import pl.norririo.framework.core_database.main.DatabaseInterferer
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication.Companion.BASE_URL_PROPERTY
import pl.norririo.stubs.GuideServer
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.type.GuideTypeRepository
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.navigation.appNav.OutsideActivityAppNav

@RunWith(AppTestRunner::class)
class AppActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private var server: GuideServer? = null

    object AboutThenAccessibility : DestinationCreator {
        override fun navigate() = listOf(R.id.aboutAppFragment, R.id.accessibilityStatementFragment)
            .map { TreespotDestination(it, null) }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                single<GuideTypeRepository> {
                    object : GuideTypeRepository {
                        override suspend fun getType(itemId: ItemId) = null
                    }
                }
            })
        }
        DatabaseInterferer.context = app
        Core.APP_VERSION = "2.0.8"
    }

    @After
    fun tearDown() {
        stopKoin()
        server?.stop()
        System.clearProperty(BASE_URL_PROPERTY)
    }

    private fun start(intent: Intent) = Robolectric.buildActivity(AppActivity::class.java, intent).setup().get()

    private val AppActivity.stack
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.findNavController()
            .backStack.map { it.destination.id }

    @Test
    fun openedAtTheAboutPageItIsTheRootAndShowsTheServersPageAndTheVersion() {
        server = GuideServer(0, File("stubs/sample-data.sql")).apply { start() }
        System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:${server!!.port}/")

        OutsideActivityAppNav(app) {}.openAboutApp()
        val activity = start(shadowOf(app).nextStartedActivity)

        assertEquals(listOf(R.id.app_navigation, R.id.aboutAppFragment), activity.stack)
        val webView = shadowOf(activity.findViewById<WebView>(R.id.app_web_view))
        repeat(100) {
            if (webView.lastLoadDataWithBaseURL == null) Thread.sleep(50).also { shadowOf(Looper.getMainLooper()).idle() }
        }
        assertTrue(webView.lastLoadDataWithBaseURL.data.contains("A guide to Jaworzno"))
        assertEquals("Application version 2.0.8", activity.findViewById<TextView>(R.id.app_version).text)
    }

    @Test
    fun aDestinationCreatorNavigatesEachStep() {
        val activity = start(Intent(app, AppActivity::class.java).putExtras(Bundle().apply {
            destinationCreator = AboutThenAccessibility
        }))

        assertEquals(listOf(R.id.app_navigation, R.id.aboutAppFragment, R.id.accessibilityStatementFragment), activity.stack)
    }

    @Test
    fun withoutDestinationItStaysEmptyAndTheDrawerOpensAScreenInANewActivity() {
        val activity = start(Intent(app, AppActivity::class.java))
        assertEquals(listOf(R.id.app_navigation, R.id.emptyAppFragment), activity.stack)

        activity.findViewById<View>(R.id.drawer_settings).performClick()

        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AppActivity::class.java.name, next.component?.className)
        assertEquals(R.id.feature_settings, next.extras!!.navigationDestination)
    }
}
