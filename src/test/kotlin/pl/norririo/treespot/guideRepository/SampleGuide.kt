package pl.norririo.treespot.guideRepository

import android.app.Activity
import android.os.Looper
import java.io.File
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core_database.databaseManager.DatabaseManagerInitializator
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.framework.core_database.main.DatabaseConfiguration
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.interferer.PlannerInterferer
import pl.norririo.stubs.GuideServer

// The app's guide database made from the shipped schema and filled with the stand-in server's sample data, in [language]
fun openSampleGuide(language: String = "pl") = runBlocking {
    val application = RuntimeEnvironment.getApplication()
    TreespotDatabaseManager.initialize(
        DatabaseManagerInitializator(application, listOf(DatabaseConfiguration(42, "http://127.0.0.1:1/", mutableListOf(PlannerInterferer))))
    )
    application.deleteDatabase("treespot_42.db")
    TreespotDatabaseManager.createDatabase()
    GuideServer.statements(File("stubs/sample-data.sql")).forEach(TreespotDatabaseManager.database::execSQL)
    switchLanguage(language)
}

fun switchLanguage(language: String) = Robolectric.buildActivity(Activity::class.java).setup().get()
    .let { LanguageManager(it).setLanguage(it, language) }
    .also { shadowOf(Looper.getMainLooper()).idle() }
