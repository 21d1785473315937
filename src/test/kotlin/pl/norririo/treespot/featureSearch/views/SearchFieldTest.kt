/*
 * Checks that SearchField copies the text of its inner EditText into queryData. It also checks
 * that clicking the Material end icon empties the query and calls clearTextIconListener exactly
 * once. The context is wrapped in a MaterialComponents theme, because the Material input widgets
 * inside the field need that theme to inflate.
 */
package pl.norririo.treespot.featureSearch.views

import android.view.ContextThemeWrapper
import android.widget.EditText
import com.google.android.material.internal.CheckableImageButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import pl.norririo.treespot.featureSearch.R
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class SearchFieldTest {

    @Test
    fun typingFeedsTheQueryAndTheEndIconClearsItAndNotifies() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)
        val field = SearchField(context, Robolectric.buildAttributeSet().build())
        var clearClicks = 0
        field.clearTextIconListener = { clearClicks++ }
        // The field's own EditText is typed into, rather than the query being set on the field.
        val input = field.findViewById<EditText>(R.id.search_field_input_field)

        input.setText("park")
        assertEquals("park", field.queryData.value)
        // text_input_end_icon is the id Material's TextInputLayout gives its end icon button.
        field.findViewById<CheckableImageButton>(R.id.text_input_end_icon).performClick()

        assertEquals("", field.queryData.value)
        assertEquals(1, clearClicks)
    }
}
