/*
 * Checks that setLanguage keeps the chosen locale as currentLocale and applies it to the
 * activity's resources. It also checks that the locale is posted to LanguageManager.data
 * observers.
 */
package pl.norririo.framework.core_database.language

import android.app.Activity
import android.os.Looper
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core_database.main.DatabaseInterferer
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class LanguageManagerTest {

    @Test
    fun switchingLanguagePersistsAppliesAndAnnounces() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        DatabaseInterferer.context = activity.application
        val announced = mutableListOf<Locale>()
        LanguageManager.data.observeForever { announced += it }

        // Switching to pl first makes the later switch to en a real change.
        LanguageManager(activity).setLanguage(activity, "pl")
        assertEquals("pl", LanguageManager.currentLocale.toString())
        LanguageManager(activity).setLanguage(activity, "en")
        // The main looper is idled so anything posted reaches the observer before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("en", LanguageManager.currentLocale.toString())
        assertEquals("en", activity.resources.configuration.locales[0].language)
        assertEquals(Locale("en"), announced.last())
    }
}
