/*
 * Tests the survey list against the local server started by AppStart: it lists two surveys, opens
 * one in a WebView, then stops the server and reopens the list. After the server stops, the
 * ViewModel scoped to the feature_survey graph reports a failure and the empty view shows. As the
 * server is not restarted, the class holds only this one test.
 */
package pl.norririo.treespot.jaworzno.ui.guide.survey

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.norririo.treespot.guideModel.survey.SurveyListViewModel
import pl.norririo.treespot.jaworzno.AppStart
import pl.norririo.treespot.jaworzno.AppStart.waitFor
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.jaworzno.R

@RunWith(AppTestRunner::class)
class SurveyListFragmentTest {

    @After
    fun close() = AppStart.close()

    // The server is stopped at the end: one test in this class
    @Test
    fun theServersSurveysAreListedATapLoadsItsPageAndUnreachableTheEmptyTextShows() {
        val home = AppStart.launch()
        // The same home activity is used to open the survey screen both times.
        var surveys = AppStart.open(R.id.home_survey, home)
        val list = surveys.findViewById<RecyclerView>(R.id.survey_list_recycler_view)
        // Exactly two surveys come from the server.
        waitFor { list.childCount == 2 }
        assertEquals(listOf("Rate the guide" to "How do you like the app?", "Civic budget" to "Choose next year's projects."),
            (0..1).map { list.getChildAt(it) }.map {
                it.findViewById<TextView>(R.id.item_name).text.toString() to it.findViewById<TextView>(R.id.item_description).text.toString()
            })
        // With rows present, the empty view is GONE.
        assertEquals(View.GONE, surveys.findViewById<View>(R.id.survey_list_empty_list).visibility)

        list.getChildAt(1).performClick()
        // The survey page is loaded as data with a base URL, and the wait reads it from the
        // WebView shadow.
        waitFor { surveys.findViewById<WebView>(R.id.app_web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
        val page = shadowOf(surveys.findViewById<WebView>(R.id.app_web_view))
        // The base URL is built from the server's port and the second row's survey id, 2.
        assertEquals("http://127.0.0.1:${AppStart.server!!.port}/en/poll/api/display?id=2", page.lastLoadDataWithBaseURL.baseUrl)
        assertTrue(page.lastLoadDataWithBaseURL.data.contains("<h1>Civic budget</h1>"))

        AppStart.server!!.stop()
        surveys = AppStart.open(R.id.home_survey, home)
        // The ViewModel is fetched through the feature_survey graph's store owner, so it is the
        // same instance the list fragment uses.
        val owner = surveys.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.findNavController()
            .getViewModelStoreOwner(R.id.feature_survey)
        val model = ViewModelProvider(owner).get(SurveyListViewModel::class.java)
        // Waits until the load result is a failure.
        waitFor { model.viewStateLiveData.value?.isFailure == true }
        // The failed load makes the empty view visible.
        assertEquals(View.VISIBLE, surveys.findViewById<View>(R.id.survey_list_empty_list).visibility)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val serving = AppStart.serving
    }
}
