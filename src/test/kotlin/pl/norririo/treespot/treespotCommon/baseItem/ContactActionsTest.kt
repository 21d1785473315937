/*
 * Checks two contact actions through the intents Robolectric records: a website address is opened
 * with ACTION_VIEW, and a single phone number is dialled with ACTION_DIAL and no further step.
 */
package pl.norririo.treespot.treespotCommon.baseItem

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class ContactActionsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun websiteOpensInTheBrowser() {
        // A website with a null address is not valid.
        assertFalse(Www(null).isValid())
        Www("www.jaworzno.pl").openInBrowser(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("http://www.jaworzno.pl", intent.dataString)
    }

    @Test
    fun aSingleNumberIsDialledAtOnce() {
        // The activity is fully set up, because openDialer also needs its fragment manager.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PhoneNumbers(listOf("+48 32 000 00 01")).openDialer(activity, activity.supportFragmentManager)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        // The number reaches the dialler exactly as written, with its plus sign and spaces.
        assertEquals("+48 32 000 00 01", intent.data!!.schemeSpecificPart)
    }
}
