/*
 * Connects SearchAutoCompletableTextView to a search engine that searches three fixed names. It
 * then checks the rows the adapter shows, the selection callback, clearing on click, and that
 * setting text silently does not query. onTextChangedListener records each text and feeds the
 * engine's results back through onNewResults on the same thread. Because of that, the adapter is
 * up to date as soon as setText returns.
 */
package pl.norririo.treespot.featureSearch.views

import android.widget.FrameLayout
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import pl.norririo.library.searchLibrary.engine.SearchRepositoryAssembler
import pl.norririo.library.searchLibrary.filter.NameQueryFilter
import pl.norririo.library.searchLibrary.limit.Limit
import pl.norririo.library.searchLibrary.limit.NumberLimit
import pl.norririo.library.searchLibrary.result.DefaultSearchResult
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.searchLibrary.source.SearchSource
import pl.norririo.library.searchLibrary.source.SourceFactory
import pl.norririo.treespot.featureSearch.R
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class SearchAutoCompletableTextViewTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The engine's single source filters Rynek, Park and Parking by name under the given limit,
     * and the engine allows at most 5 results.
     */
    private val engine = SearchRepositoryAssembler().withSource(object : SourceFactory {
        override fun create() = object : SearchSource {
            override suspend fun query(clause: String, limit: Limit): List<SearchResult> =
                NameQueryFilter<DefaultSearchResult.Id>(clause)
                    .filterLimit(listOf("Rynek", "Park", "Parking").map { DefaultSearchResult.Id(it, it) }.toMutableList(), limit)
        }
    }, NumberLimit.of(5)).create()
    /**
     * Holds every text the view reported as changed, in order; the second test expects it to stay
     * empty.
     */
    private val queries = mutableListOf<String>()
    private val view = SearchAutoCompletableTextView(context, Robolectric.buildAttributeSet().build()).apply {
        // runBlocking keeps the engine query on the test thread, so no looper idling is needed
        // before reading the adapter.
        onTextChangedListener = { queries += it; onNewResults(runBlocking { engine.query(it) }) }
    }

    /**
     * Each call inflates a fresh row view for the position into a throwaway parent.
     */
    private fun row(position: Int) = view.adapter.getView(position, null, FrameLayout(context))

    @Test
    fun showsEngineResultsAndReportsTheSelectedOne() {
        var selected: SearchResult? = null
        view.onResultSelected = { selected = it }

        view.setText("park")

        // "park" matches Park and Parking whatever their case, and Rynek is left out, so there are
        // two rows with Parking at position 1.
        assertEquals(2, view.adapter.count)
        assertEquals("Parking", row(1).findViewById<TextView>(R.id.row_search_result_name).text.toString())
        // Clicking a row reports its result to onResultSelected. Both values of the result were
        // built from the name, so its queryKey is "Parking".
        row(1).performClick()
        assertEquals("Parking", selected?.queryKey)
    }

    @Test
    fun clickClearsAndReportsItWhileSilentAndEmptyTextsAreNotQueried() {
        var cleared = 0
        view.onClearedListener = { cleared++ }

        // Sets the text without calling onTextChangedListener, so nothing is recorded in queries.
        view.setTextWithoutQuerying("Rynek")
        // A click on the field itself empties the text and calls onClearedListener once. The
        // emptied text is not queried either, as the final assertion shows.
        view.performClick()

        assertEquals("", view.text.toString())
        assertEquals(1, cleared)
        assertEquals(emptyList<String>(), queries)
    }
}
