package pl.norririo.treespot.jaworzno

import android.content.Intent
import android.os.Looper
import android.view.View
import java.io.File
import java.time.Duration
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.stubs.GuideServer
import pl.norririo.treespot.jaworzno.navigation.AppActivity
import pl.norririo.treespot.jaworzno.navigation.intro.IntroActivity
import pl.norririo.treespot.jaworzno.service.BackgroundTaskService
import pl.norririo.treespot.jaworzno.ui.splash.SplashActivity

/** Starts the app as a user does, against the stand-in guide server with the sample data (stubs/). */
object AppStart {

    /**
     * Set only while a class's serving rule is active and null outside it, so tests read it with
     * !!.
     */
    var server: GuideServer? = null
        private set
    /**
     * Every activity that launch and open build is kept here until close destroys it.
     */
    private val started = mutableListOf<ActivityController<*>>()

    /** A test class's @ClassRule: the server on a free port, and the app pointed at it, before the App is created. */
    val serving: TestRule = object : ExternalResource() {
        override fun before() {
            // Port 0 lets the server choose a free port, and port is read only after start.
            server = GuideServer(0, File("stubs/sample-data.sql")).apply {
                start()
                System.setProperty(TreespotApplication.BASE_URL_PROPERTY, "http://127.0.0.1:$port/")
                System.setProperty("treespot.reviewUrl", "http://127.0.0.1:$port/review/")
            }
        }

        override fun after() {
            server?.stop()
            // Both properties go with the server, so neither points at a stopped port in the next
            // class.
            System.clearProperty(TreespotApplication.BASE_URL_PROPERTY)
            System.clearProperty("treespot.reviewUrl")
        }
    }

    /** The launcher's activity (SplashActivity) or [intent]'s, the sync service it starts (the database download), the home screen. */
    fun launch(intent: Intent? = null): IntroActivity {
        val app = RuntimeEnvironment.getApplication()
        started += Robolectric.buildActivity(SplashActivity::class.java, intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        var sync: Intent? = null
        // Each poll consumes one started service, so any that are not the sync service are dropped
        // until it appears.
        waitFor { sync = shadowOf(app).nextStartedService?.takeIf { it.component?.className == BackgroundTaskService::class.java.name }; sync != null }
        // Robolectric only records startService, so the sync service is created and started here
        // by hand.
        val service = Robolectric.buildService(BackgroundTaskService::class.java, sync).create().startCommand(0, 1).get()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent that the wait above only peeked at.
        val intro = Robolectric.buildActivity(IntroActivity::class.java, shadowOf(app).nextStartedActivity).setup().also(started::add).get()
        // Returns only after the sync service has stopped itself, so callers see the downloaded
        // database.
        waitFor { shadowOf(service).isStoppedBySelf }
        return intro
    }

    /** The screen (in AppActivity) that [home]'s tile or icon [id] opens; [close] closes it too. */
    fun open(id: Int, home: IntroActivity = launch()): AppActivity {
        home.findViewById<View>(id).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(AppActivity::class.java, intent).setup().also(started::add).get()
    }

    /** Closes what [launch] and [open] opened, so that its screens' models stop listening to the (static) database manager. */
    fun close() {
        // Runs pause, stop, destroy in lifecycle order, then clears the list so the next test
        // starts with no controllers.
        started.forEach { it.pause().stop().destroy() }
        started.clear()
    }

    /** Runs the main looper (and lets the IO threads work) until [condition] holds. */
    fun waitFor(condition: () -> Boolean) {
        // At most 1000 rounds of 10 ms sleep plus 100 ms of looper time: about 10 s of real time
        // and 100 s of looper clock.
        repeat(1000) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        throw AssertionError("The app did not get there")
    }
}
