/*
 * Tests the public transport screen's store badge: a first tap with the APP package absent starts
 * a VIEW intent for its store page. The test then registers a MAIN/LAUNCHER activity for APP in
 * the shadow package manager, and a second tap must start that launcher component.
 */
package pl.norririo.treespot.jaworzno.ui.guide.bus

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.treespot.jaworzno.AppStart
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.jaworzno.R

@RunWith(AppTestRunner::class)
class BusDetailFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = AppStart.close()

    @Test
    fun theBadgeOpensTheStorePageThenTheTransportAppOnceInstalled() {
        val badge = AppStart.open(R.id.home_public_transport).findViewById<View>(R.id.google_play_badge)

        badge.performClick()
        val store = shadowOf(app).nextStartedActivity
        // Action and URL are compared as one pair, with the package id taken from APP.
        assertEquals(Intent.ACTION_VIEW to "https://play.google.com/store/apps/details?id=$APP", store.action to store.dataString)

        val launcher = ComponentName(APP, "$APP.MainActivity")
        // Without the LAUNCHER filter the activity is present but not launchable, so both steps
        // are needed for the second tap to find it.
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        // Same badge view, so the only thing that changed between the taps is the package manager
        // state.
        badge.performClick()
        assertEquals(launcher, shadowOf(app).nextStartedActivity.component)
    }

    companion object {
        const val APP = "pl.kiedyprzyjedzie.mobile.TravellerDroid"

        @get:ClassRule
        @JvmStatic
        val serving = AppStart.serving
    }
}
