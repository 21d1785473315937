/*
 * Splash screen that runs the app's startup work and then opens the intro screen. initStartTasks
 * passes each registered component a non-null bundle, sets the first-run flag, waits two seconds
 * and starts the background service. onFinished builds the intro intent, carrying a code and title
 * taken from any extras.
 */
package pl.norririo.treespot.jaworzno.ui.splash

import android.content.Intent
import android.os.Bundle
import kotlin.time.Duration.Companion.seconds
import pl.norririo.framework.core_treespot_framework.splash.AbstractSplashActivity
import pl.norririo.library.android_utils_library.putTitle
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.jaworzno.App
import pl.norririo.treespot.jaworzno.R
import pl.norririo.treespot.jaworzno.navigation.intro.IntroActivity
import pl.norririo.treespot.jaworzno.service.BackgroundTaskService

class SplashActivity : AbstractSplashActivity() {
    override val layoutId: Int = R.layout.activity_splash

    override suspend fun onFinished(extras: Bundle?) {
        Intent(this, IntroActivity::class.java).apply {
            extras?.let {
                // Missing keys fall back to empty strings, so TreespotCode.from still gets a
                // string when the extras hold no url.
                val url = extras.getString("url", "")
                val message = extras.getString("message", "")
                putExtras(TreespotCode.from(url).toBundle().apply { this.putTitle(message) })
            }

            // Clearing the task keeps the splash screen off the back stack beneath the intro
            // screen.
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK

        }.also { startActivity(it) }
        // Zero animations make the switch instant.
        overridePendingTransition(0, 0)
    }

    override suspend fun initStartTasks(bundle: Bundle?) {
        App.components.forEach { it.initStartTasks(bundle ?: Bundle()) }

        if (!ApplicationPreferences().wasFirstTimeRun) {
            ApplicationPreferences().wasFirstTimeRun = true
        }
        delayFor(2.seconds)
        BackgroundTaskService.start(this, bundle)

    }
}
