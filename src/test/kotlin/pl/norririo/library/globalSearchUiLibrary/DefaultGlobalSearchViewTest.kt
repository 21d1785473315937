/*
 * Checks DefaultGlobalSearchView by measuring and laying it out so that its result list creates
 * rows, then reading their texts, clicking a row, and saving and restoring the view hierarchy.
 * Results are submitted directly. After a restore, the query, the results and the visibility are
 * expected back in a fresh view.
 */
package pl.norririo.library.globalSearchUiLibrary

import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pl.norririo.library.globalSearchLibrary.globalSearchView.state.GlobalSearchState
import pl.norririo.library.searchLibrary.result.DefaultSearchResult
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class DefaultGlobalSearchViewTest {

    /**
     * Android saves and restores hierarchy state only for views that have an id, and giving every
     * view the same id lets the saved state match the recreated view.
     */
    private fun view() = DefaultGlobalSearchView(RuntimeEnvironment.getApplication(), null).apply { id = 1 }

    /**
     * Rows exist only after a measure and layout pass; 800 px of height leaves room for every
     * result used here.
     */
    private fun shownTexts(view: DefaultGlobalSearchView): List<String> {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
        val list = view.findViewById<RecyclerView>(R.id.global_search_results)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.global_search_row_text).text.toString() }
    }

    @Test
    fun showsResultsAndReportsTheSelectedOne() {
        val view = view()
        var selected: SearchResult? = null
        view.onResultSelected = { selected = it }
        val rynek = DefaultSearchResult.Id("2", "Rynek")

        view.submitResults(listOf(DefaultSearchResult.Id("1", "Park"), rynek))

        assertEquals(listOf("Park", "Rynek"), shownTexts(view))
        // Clicking the second row must report its result object, not its text.
        view.findViewById<RecyclerView>(R.id.global_search_results).getChildAt(1).performClick()
        assertEquals(rynek, selected)
    }

    @Test
    fun queryResultsAndVisibilitySurviveRecreation() {
        // Registers DefaultSearchResult.Id as a SearchResult subclass, so that results of that
        // type can be written into the saved state and read back.
        GlobalSearchState.bundleSerializer.install(SerializersModule {
            polymorphic(SearchResult::class) { subclass(DefaultSearchResult.Id::class) }
        })
        val view = view()
        view.findViewById<EditText>(R.id.global_search_query).setText("ry")
        view.submitResults(listOf(DefaultSearchResult.Id("2", "Rynek")))
        view.isVisible = true

        val saved = SparseArray<Parcelable>().also { view.saveHierarchyState(it) }
        // The recreated view starts hidden, so being visible after the restore can only come from
        // the saved state.
        val recreated = view().apply { isVisible = false }
        recreated.restoreHierarchyState(saved)

        // The first value of the query flow is the restored text.
        assertEquals("ry", runBlocking { recreated.getQueryFlow().first() })
        assertEquals(listOf("Rynek"), shownTexts(recreated))
        assertEquals(true, recreated.isVisible)
    }
}
