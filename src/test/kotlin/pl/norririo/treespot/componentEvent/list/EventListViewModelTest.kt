/*
 * Runs EventListViewModel against a guide database built by guideWith and checks which events it
 * lists for a date range, in what order, and which category its filter chip shows. useViewModel
 * creates the view model in a store that is cleared afterwards. Results are read with awaitValue,
 * which polls the LiveData while idling the main looper, because the queries finish off the test
 * thread.
 */
package pl.norririo.treespot.componentEvent.list

import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.treespot.componentEvent.awaitValue
import pl.norririo.treespot.componentEvent.guideWith
import pl.norririo.treespot.componentEvent.useViewModel
import pl.norririo.treespot.guideCommon.category.CategoryHierarchy
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideRepository.SqlCategoryRepository
import pl.norririo.treespot.guideRepository.SqlEventRepository
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class EventListViewModelTest {

    /**
     * Minute precision in the default time zone is enough for the range bounds handed to
     * ItemModifier.DateFromTo.
     */
    private fun date(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text)!!

    @Test
    fun listsTheEventsOverlappingTheChosenDatesByStartDate() {
        // Of the five events, Run ends on 6 June at 12:00, before the range opens, and Market
        // starts on 10 June, after it closes. That leaves Days, which overlaps 7 June, Picnic on 7
        // June and Concert on 8 June. The PLACE item 6 and PLACE category 8 must not show up in
        // either assertion.
        guideWith(
            "INSERT INTO category (id, type) VALUES (7, 'EVENT'), (8, 'PLACE')",
            "INSERT INTO category_lang (category_id, lang, name) VALUES (7, 'en', 'Festivals'), (8, 'en', 'Museums')",
            "INSERT INTO item (id, type) VALUES (1, 'EVENT'), (2, 'EVENT'), (3, 'EVENT'), (4, 'EVENT'), (5, 'EVENT'), (6, 'PLACE')",
            "INSERT INTO item_lang (item_id, lang, name) VALUES (1, 'en', 'Concert'), (2, 'en', 'Market'), (3, 'en', 'Days'), " +
                "(4, 'en', 'Run'), (5, 'en', 'Picnic'), (6, 'en', 'Museum')",
            "INSERT INTO event (item_id, start_date, end_date) VALUES (1, '2025-06-08 18:00:00', NULL), " +
                "(2, '2025-06-10 09:00:00', NULL), (3, '2025-06-06 16:00:00', '2025-06-08 23:00:00'), " +
                "(4, '2025-06-01 10:00:00', '2025-06-06 12:00:00'), (5, '2025-06-07 09:00:00', '2025-06-07 12:00:00')",
        )
        // The range is added to the default modifiers rather than replacing them, so the list
        // keeps its usual filters.
        useViewModel({ EventListViewModel(SqlEventRepository(), SqlCategoryRepository()) }) { viewModel ->
            viewModel.loadWithModifiers(viewModel.defaultModifiers + ItemModifier.DateFromTo(date("2025-06-07 00:00"), date("2025-06-08 23:59")))

            // Earlier values may still be loading, so this waits for a state with showSuccess set.
            // The expected order follows start dates: Days 6 June 16:00, Picnic 7 June 09:00,
            // Concert 8 June 18:00.
            val shown = viewModel.stateData.awaitValue { it.showSuccess }.eventsToShow
            assertEquals(listOf("Days", "Picnic", "Concert"), shown.map { it.name })
            // The filter chip reads the event categories
            assertEquals("Festivals", (viewModel.selectedCategories.awaitValue().categoryHierarchy as CategoryHierarchy.Single).parent.name)
        }
    }
}
