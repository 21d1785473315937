/*
 * Checks that CheckableTextGroup keeps at most one CheckableText checked: a text already checked
 * when added becomes the group's checked one, and clicking another text checks it and unchecks the
 * rest, also for texts added with layout parameters.
 */
package pl.norririo.treespot.commonUi.checkableText

import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class CheckableTextGroupTest {

    @Test
    fun onlyTheLastCheckedTextStaysChecked() {
        val context = RuntimeEnvironment.getApplication()
        val group = CheckableTextGroup(context, null)
        val texts = List(3) { CheckableText(context, null) }
        texts[2].isChecked = true
        texts.forEach { group.addView(it) }
        assertEquals(texts[2], group.checked)

        texts[0].performClick()
        assertEquals(listOf(true, false, false), texts.map { it.isChecked })
        assertEquals(texts[0], group.checked)

        texts[1].performClick()
        assertEquals(listOf(false, true, false), texts.map { it.isChecked })
        assertEquals(texts[1], group.checked)

        // A text added with layout parameters, as a layout's children are
        val inflated = CheckableText(context, null)
        group.addView(inflated, LinearLayout.LayoutParams(0, 0))
        inflated.performClick()
        // The click on the added text must also uncheck texts[1], so texts added with parameters
        // are tracked as well.
        assertEquals(listOf(false, false, false, true), (texts + inflated).map { it.isChecked })
    }
}
