/*
 * Runs the whole app under Robolectric against the guide server that AppStart.serving starts. The
 * tests cover a cold start that downloads the sample database, global search in both languages,
 * the review offer, and a home screen restored after a configuration change. Each test starts with
 * AppStart.launch, and the @After close tears down what was opened. The private helpers drive the
 * home fragment through its views and use waitFor to run the main looper until the expected state
 * appears.
 */
package pl.norririo.treespot.jaworzno

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.appReviewUiLibrary.dialog.ReviewDialog
import pl.norririo.treespot.jaworzno.AppStart.launch
import pl.norririo.treespot.jaworzno.AppStart.waitFor
import pl.norririo.treespot.jaworzno.navigation.intro.IntroActivity
import pl.norririo.treespot.jaworzno.ui.home.HomeFragment
import pl.norririo.treespot.jaworzno.ui.home.language.LanguageDialog

@RunWith(AppTestRunner::class)
class AppStartTest {

    /**
     * The home screen is whichever fragment sits in the intro container. A language change
     * replaces it, so callers look it up again each time instead of keeping a reference.
     */
    private fun IntroActivity.home(): Fragment = supportFragmentManager.findFragmentById(R.id.intro_fragment_container)!!

    private fun IntroActivity.search(query: String): List<String> {
        val home = home().requireView()
        // Clicks the search icon only while the search view is hidden, so repeated searches in one
        // test reuse the open field.
        if (!home.findViewById<View>(R.id.home_global_search).isVisible) home.findViewById<View>(R.id.search_icon).performClick()
        home.findViewById<EditText>(R.id.global_search_query).setText(query)
        val results = home.findViewById<RecyclerView>(R.id.global_search_results)
        // Results arrive asynchronously. The helper waits for at least one laid-out row, then
        // reads the text of every laid-out row in order.
        waitFor { results.childCount > 0 }
        return (0 until results.childCount).map { results.getChildAt(it).findViewById<TextView>(R.id.global_search_row_text).text.toString() }
    }

    private fun IntroActivity.chooseLanguage(flag: Int) {
        val home = home()
        home.requireView().findViewById<View>(R.id.home_language).performClick()
        waitFor { home.childFragmentManager.findFragmentByTag(LanguageDialog.TAG)?.view != null }
        (home.childFragmentManager.findFragmentByTag(LanguageDialog.TAG) as DialogFragment).requireView().findViewById<View>(flag).performClick()
        // The language change recreates the home fragment. The helper waits for a different
        // instance, compared by identity with the one captured before the click, and for its view
        // to exist.
        waitFor { home() !== home && home().view != null }
    }

    @After
    fun close() = AppStart.close()

    @Test
    fun coldStartDownloadsTheSampleDatabaseAndShowsHome() {
        val intro = launch()

        assertTrue(intro.home().isResumed)
        // Counts PLACE items straight from the downloaded database through the database manager's
        // static handle.
        TreespotDatabaseManager.database.rawQuery("SELECT COUNT(*) FROM item WHERE type = 'PLACE'", null).use {
            it.moveToFirst()
            assertEquals(4, it.getInt(0))
        }
        // the router's trail network is the downloaded database's
        assertEquals(2, TreespotApplication.controlledRouter.getAllSegments().size)
    }

    @Test
    fun searchListsSamplePlacesInTheChosenLanguageAndBackClosesItFirst() {
        val intro = launch()
        // The same two search rows appear in Polish after the language switch and in English again
        // after switching back.
        assertEquals(listOf("Sosina Lake", "Sosina trail"), intro.search("Sosina"))

        intro.chooseLanguage(R.id.language_pl)
        assertEquals(listOf("Zalew Sosina", "Szlak Sosina"), intro.search("Sosina"))
        intro.chooseLanguage(R.id.language_en)
        assertEquals(listOf("Sosina Lake", "Sosina trail"), intro.search("Sosina"))

        // The first back press only closes the search, and idling the looper lets that settle.
        // Only the second press finishes the activity.
        intro.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(intro.home().requireView().findViewById<View>(R.id.home_global_search).isVisible)
        assertFalse(intro.isFinishing)
        intro.onBackPressedDispatcher.onBackPressed()
        assertTrue(intro.isFinishing)
    }

    @Test
    fun reviewIsOfferedOnTheSessionThatMeetsTheRule() {
        val app = RuntimeEnvironment.getApplication()
        // The review library keeps the last counted session's time: moving it back stands for the minutes between starts
        val review = app.getSharedPreferences("app_review", Context.MODE_PRIVATE)
        // Makes three launches. Before the second and third, the stored last_session is moved back
        // by 1 and then 2 minutes, and app.onCreate() is rerun so the review library counts a new
        // start. The third launch comes 1 + 2 = 3 minutes after the first.
        val offered = listOf(0L, 1L, 2L).map { minutes ->
            if (minutes > 0) {
                // commit() writes synchronously, so the moved time is stored before onCreate reads
                // it.
                review.edit().putLong("last_session", review.getLong("last_session", 0) - minutes * 60_000).commit()
                app.onCreate()
            }
            launch().supportFragmentManager.fragments.filterIsInstance<ReviewDialog>()
        }
        // sessions 1 and 2 (too soon: not counted), then the second counted one, 3 minutes after the first
        assertEquals(listOf(0, 0, 1), offered.map { it.size })
        offered.last().single().requireDialog().findViewById<View>(R.id.review_rate_4).performClick()
        // Waits until the server has recorded the answer posted by the rating click, then reads
        // its single entry.
        waitFor { AppStart.server!!.answers.isNotEmpty() }
        assertEquals("4", AppStart.server!!.answers.single()["rating"])
    }

    @Test
    fun aHomeRecreatedAfterALanguageChangeRestoresItsOneHomeScreen() {
        launch().chooseLanguage(R.id.language_en)
        val saved = Bundle()
        // Sets up a fresh IntroActivity and saves its state into saved. Its fragments are what the
        // next activity restores.
        val home = Robolectric.buildActivity(IntroActivity::class.java).setup().saveInstanceState(saved)
        // a configuration change: the next activity starts with the restored home screen alone
        val recreated = Robolectric.buildActivity(IntroActivity::class.java).create(saved).start()
        // Exactly one HomeFragment must exist: the restored one, with no second one added during
        // creation.
        assertEquals(1, recreated.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().size)
        // These two activities are not in AppStart's list, so the test tears them down itself.
        listOf(home, recreated.resume()).forEach { it.pause().stop().destroy() }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val serving = AppStart.serving
    }
}
