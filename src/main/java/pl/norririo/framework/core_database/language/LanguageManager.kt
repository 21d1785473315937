/*
 * Stores the chosen language code in private preferences, makes it the default locale, updates
 * both the application's and the activity's resources, then posts the locale to LiveData
 * observers. currentLocale reads the stored code back through DatabaseInterferer's context, so
 * that context must be set first.
 */
package pl.norririo.framework.core_database.language

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import pl.norririo.framework.core_database.main.DatabaseInterferer

// The app's language, "pl" or "en": kept in preferences, applied to the resources, announced through [data].
class LanguageManager(private val activity: Activity) {

    fun setLanguage(context: Context, code: String) {
        preferences(context).edit().putString(KEY, code).apply()
        val locale = Locale(code)
        Locale.setDefault(locale)
        listOf(context.applicationContext.resources, activity.resources).forEach { resources ->
            resources.configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        }
        // Setting a LiveData value is only allowed on the main thread, so setLanguage must be
        // called there.
        mutableData.value = locale
    }

    companion object {
        private const val KEY = "language"

        /**
         * Held in the companion, so a change made through any LanguageManager reaches every
         * observer of data.
         */
        private val mutableData = MutableLiveData<Locale>()
        val data: LiveData<Locale> = mutableData

        // The chosen language, else Polish on a Polish device and English elsewhere.
        val currentLocale: Locale
            get() = Locale(
                preferences(DatabaseInterferer.context).getString(KEY, null)
                    ?: if (Locale.getDefault().language == "pl") "pl" else "en"
            )

        private fun preferences(context: Context) = context.getSharedPreferences(KEY, Context.MODE_PRIVATE)
    }
}
