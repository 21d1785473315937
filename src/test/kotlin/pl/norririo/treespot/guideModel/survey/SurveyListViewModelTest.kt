/*
 * Loads the survey list through SurveyListViewModel from a local GuideServer, with the app
 * language set to English. The server's URL is passed in a system property. Then it stops the
 * server and checks that a reload reports failure. The model comes from the guide's Koin modules
 * through KoinViewModelFactory and publishes its state on the main looper, which awaitLoaded runs.
 * @After clears the store, stops Koin and the server, and removes the property.
 */
package pl.norririo.treespot.guideModel.survey

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core_database.main.DatabaseInterferer
import pl.norririo.framework.core_treespot_framework.configuration.CoreTreespotModule
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.stubs.GuideServer
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.guideModel.moduleConfiguration.GuideComponent
import pl.norririo.treespot.guideRepository.switchLanguage
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class SurveyListViewModelTest {

    /**
     * Created and started with each test instance, on a free port chosen by the system.
     */
    private val server = GuideServer(0, File("stubs/sample-data.sql")).apply { start() }

    private val store = ViewModelStore()

    @After
    fun stop() {
        store.clear()
        stopKoin()
        server.stop()
        // Removed so a later test in the same JVM does not pick up this server's URL.
        System.clearProperty(TreespotApplication.BASE_URL_PROPERTY)
    }

    /**
     * Returns the first state that is not loading, running the main looper before each look. It
     * gives up after about three seconds of tries.
     */
    private fun SurveyListViewModel.awaitLoaded(): SurveyListViewState {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            viewStateLiveData.value?.takeUnless { it.isLoading }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun surveysOfTheServerInTheAppsLanguageOrFailure() {
        // Set before Koin starts and before the model is made.
        System.setProperty(TreespotApplication.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port}/")
        val application = RuntimeEnvironment.getApplication()
        DatabaseInterferer.context = application
        switchLanguage("en")
        stopKoin() // the App has started its own
        // Built from the core module and the guide modules only.
        startKoin { androidContext(application); modules(listOf(CoreTreespotModule()) + GuideComponent.modules) }

        val model = ViewModelProvider(store, KoinViewModelFactory(null, null)).get(SurveyListViewModel::class.java).apply { loadSurveyList() }
        assertEquals(
            listOf(SimpleSurvey(1, "Rate the guide", "How do you like the app?"), SimpleSurvey(2, "Civic budget", "Choose next year's projects.")),
            model.awaitLoaded().surveyList
        )

        // With the server gone, the second load cannot reach it, and the state after loading must
        // be a failure.
        server.stop()
        model.loadSurveyList()
        assertEquals(true, model.awaitLoaded().isFailure)
    }
}
