package pl.norririo.library.appReviewLibrary.initialization

import android.content.Context
import androidx.startup.Initializer

/** Keeps the application context for the session counter (manifest entry of androidx.startup). */
class AppReviewInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        appContext = context.applicationContext
    }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

    internal companion object {
        lateinit var appContext: Context
    }
}
