/*
 * Checks how PushReader routes a push bundle. A code for an item whose type is known opens that
 * item's detail through AppNavigation. An unknown item goes to the dialog callback with the
 * bundle's title and its code. A url that is not an item code starts an ACTION_VIEW activity. Koin
 * is restarted with only a GuideTypeRepository that knows item 20 as an EVENT, and a dynamic proxy
 * records each AppNavigation call as its method name and arguments.
 */
package pl.norririo.treespot.jaworzno.push

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.android_utils_library.putTitle
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.type.GuideTypeRepository
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class PushReaderTest {

    @After
    fun tearDown() {
        // Stops the Koin context this test started, so none is left for the next test.
        stopKoin()
    }

    @Test
    fun aKnownItemOpensItsDetailAnUnknownOneTheDialog() = runBlocking {
        stopKoin() // the App has started its own
        startKoin {
            modules(module {
                single<GuideTypeRepository> {
                    object : GuideTypeRepository {
                        override suspend fun getType(itemId: ItemId) = CategoryType.EVENT.takeIf { itemId.id == 20 }
                    }
                }
            })
        }
        val opened = mutableListOf<Pair<String, List<Any?>>>()
        val navigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppNavigation::class.java)) { _, method, args ->
            opened += method.name to args.orEmpty().toList()
            null
        } as AppNavigation
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val reader = PushReader(activity, navigation)
        val dialogs = mutableListOf<Pair<String, TreespotCode>>()
        // Each bundle carries the code parsed from the url and the title that the dialog callback
        // receives.
        fun push(url: String) = TreespotCode.from(url).toBundle().putTitle("Concert tonight")

        reader.read(push("https://guide.city.example/item/20")) { dialogs += it }
        // Item 20 is an EVENT, so the reader opens the event detail with its id.
        assertEquals(listOf("openEventDetail" to listOf(ItemId(20))), opened)

        reader.read(push("https://guide.city.example/item/99")) { dialogs += it }
        // Item 99 has no type, so only the dialog gets it, paired with the title.
        assertEquals(listOf("Concert tonight" to TreespotCode.from("https://guide.city.example/item/99")), dialogs)

        reader.read(push("https://www.jaworzno.pl/")) { dialogs += it }
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        // The last url started a browser intent without navigating or opening a dialog, so the
        // counts are still one each.
        assertEquals(1 to 1, opened.size to dialogs.size)
    }
}
