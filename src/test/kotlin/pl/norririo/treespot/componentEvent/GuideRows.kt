package pl.norririo.treespot.componentEvent

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core_database.databaseManager.DatabaseManagerInitializator
import pl.norririo.framework.core_database.main.DatabaseConfiguration
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.treespot.guideRepository.switchLanguage

// The guide database made from the shipped schema, holding [rows] (SQL inserts, texts in English)
fun guideWith(vararg rows: String) = runBlocking {
    val application = RuntimeEnvironment.getApplication()
    // The manager must be initialized before a database is created; the file deleted next carries
    // this configuration's number, 42.
    TreespotDatabaseManager.initialize(DatabaseManagerInitializator(application, listOf(DatabaseConfiguration(42, "http://127.0.0.1:1/", mutableListOf()))))
    // Each call starts from a fresh database, with no rows left by an earlier test.
    application.deleteDatabase("treespot_42.db")
    TreespotDatabaseManager.createDatabase()
    rows.forEach(TreespotDatabaseManager.database::execSQL)
    // The rows' texts are inserted under 'en', so the repositories must read English.
    switchLanguage("en")
}

// A view model [create]d in a store that is cleared after [use], as at a screen's end (its database listeners go)
fun <VM : ViewModel> useViewModel(create: () -> VM, use: (VM) -> Unit) {
    val store = ViewModelStore()
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = create() as T
    }
    // The factory ignores the class it is asked for, so requesting the base ViewModel returns
    // [create]'s model. The store is cleared even if [use] throws.
    @Suppress("UNCHECKED_CAST")
    try { use(ViewModelProvider(store, factory)[ViewModel::class.java] as VM) } finally { store.clear() }
}

// The first value that [accept]s, the main looper run while the queries go on
fun <T> LiveData<T>.awaitValue(accept: (T) -> Boolean = { true }): T {
    // At most 500 rounds with a 10 ms sleep each, about 5 s, before failing.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        // A value that [accept] rejects is skipped, and the wait goes on.
        value?.takeIf(accept)?.let { return it }
        Thread.sleep(10)
    }
    error("No value came")
}
