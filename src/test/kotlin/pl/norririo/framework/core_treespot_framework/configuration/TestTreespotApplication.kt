package pl.norririo.framework.core_treespot_framework.configuration

import org.robolectric.RuntimeEnvironment
import pl.norririo.framework.core_treespot_framework.file.TreespotFileSettings
import pl.norririo.framework.guide.router.ControlledRouterImpl
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings

// The app's settings and folders for code that reads them through TreespotApplication, on the test's Application
fun useTestTreespotApplication() {
    // Replaces the shared application for the rest of the run; each call makes a new one with a
    // new router.
    TreespotApplication.application = object : TreespotApplication("") {
        override val appFileSettings = TreespotFileSettings
        override val appSettings = ApplicationSettings
        override val currentControlledRouter = ControlledRouterImpl()
        // Gives the object the Robolectric Application as base context, so its context calls reach
        // the test's app.
        init { attachBaseContext(RuntimeEnvironment.getApplication()) }
    }
}
