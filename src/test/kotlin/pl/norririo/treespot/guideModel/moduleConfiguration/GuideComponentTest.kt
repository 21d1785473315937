/*
 * Starts Koin with the core, repository and guide modules over the English sample guide. It then
 * asks KoinViewModelFactory for the screens' view models and checks what they load. Loaded state
 * reaches LiveData through the main looper, so each check goes through await, which runs that
 * looper until the value appears. @After clears the view model store and then stops Koin, so the
 * next test starts its own context.
 */
package pl.norririo.treespot.guideModel.moduleConfiguration

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core_treespot_framework.configuration.CoreTreespotModule
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideModel.article.detail.ArticleDetailViewModel
import pl.norririo.treespot.guideModel.article.list.ArticleListViewModel
import pl.norririo.treespot.guideModel.map.MapModifiersViewModel
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewModel
import pl.norririo.treespot.guideModel.place.list.PlaceListViewModel
import pl.norririo.treespot.guideModel.place.modifier.PlaceModifiersViewModel
import pl.norririo.treespot.guideModel.trip.detail.TripDetailFeatureViewModel
import pl.norririo.treespot.guideModel.trip.detail.content.TripContentViewModel
import pl.norririo.treespot.guideModel.trip.detail.map.TripMapViewModel
import pl.norririo.treespot.guideModel.trip.list.TripListViewModel
import pl.norririo.treespot.guideModel.trip.modifier.TripModifiersViewModel
import pl.norririo.treespot.guideRepository.AppNavRepositoryModule
import pl.norririo.treespot.guideRepository.openSampleGuide
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class GuideComponentTest {

    // The models live in a store, as a screen's, cleared after the test
    private val store = ViewModelStore()
    /**
     * Models obtained through this provider belong to store and are cleared with it.
     */
    private val models = ViewModelProvider(store, KoinViewModelFactory(null, null))

    @After
    fun stop() {
        // Cleared first, while the Koin context the models came from is still running.
        store.clear()
        stopKoin()
    }

    // Runs the main looper until the value is there
    private fun <T> await(value: () -> T?): T {
        // 300 rounds, each idling the looper and then sleeping 10 ms, allow roughly three seconds
        // plus the work done. The first non-null value is returned at once.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun guideModulesMakeTheScreensModelsThatLoadFromTheGuide() {
        openSampleGuide("en")
        stopKoin() // the App has started its own
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // Repository implementations come from AppNavRepositoryModule and core services from
            // CoreTreespotModule; GuideComponent.modules are the ones the view models are built
            // from.
            modules(listOf(CoreTreespotModule(), AppNavRepositoryModule()) + GuideComponent.modules)
        }
        // These models are only constructed. get throws if one of a model's dependencies cannot be
        // resolved, so each class checks the module definitions.
        listOf(
            PlaceModifiersViewModel::class, MapModifiersViewModel::class, TripModifiersViewModel::class,
            ArticleDetailViewModel::class, TripListViewModel::class, TripDetailFeatureViewModel::class, TripContentViewModel::class,
            TripMapViewModel::class, UserLocationViewModel::class,
        ).forEach { models.get(it.java) }

        // Recreation stands for its subcategories (bathing areas); a subcategory for itself
        val recreation = models.get("recreation", PlaceListViewModel::class.java).apply { loadByCategoryIds(listOf(53)) }
        val museums = models.get("museums", PlaceListViewModel::class.java).apply { loadByCategoryId(51) }
        // An empty list is treated as not loaded yet. A filter that matches nothing would
        // therefore end in the timeout rather than in a failed comparison.
        fun PlaceListViewModel.names() = await { stateData.value?.value?.places?.map { it.name }?.ifEmpty { null } }
        assertEquals(listOf("Sosina Lake"), recreation.names())
        assertEquals(listOf("Jaworzno City Museum"), museums.names())

        val lake = models.get(PlaceDetailViewModel::class.java).apply { loadPlace(ItemId(3)) }
        // Waits for a success state specifically, since an earlier state may not carry events yet.
        // Place 3 is the place related to event 20, whose English name is expected.
        assertEquals(listOf("Jaworzno Days"), await { lake.stateData.value?.takeIf { it.showSuccess }?.eventsInPlace }.map { it.name })

        // Articles searched by name
        val articles = models.get(ArticleListViewModel::class.java).apply { loadAll() }
        assertEquals(listOf("Welcome to Jaworzno"), await { articles.stateData.value?.articles?.map { it.name } })
        articles.onQuery("museum")
        // Until the query applies, the list still holds the article, so the wait is for it to
        // become empty. The size is then certainly 0, and the real check is that the wait ends.
        assertEquals(0, await { articles.stateData.value?.articles?.takeIf { it.isEmpty() } }.size)
    }
}
