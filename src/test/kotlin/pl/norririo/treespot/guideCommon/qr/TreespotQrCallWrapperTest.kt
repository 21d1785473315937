/*
 * Feeds scanned strings to TreespotQrCallWrapper and records which TreespotQrListener method each
 * one reaches. The wrapper looks the item id up through SqlGuideTypeRepository on the opened
 * sample guide and calls the open method for the item's type. An id with no type goes to
 * unknownCode, and a link that is not an item link goes to openWebsite.
 */
package pl.norririo.treespot.guideCommon.qr

import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.treespot.guideRepository.SqlGuideTypeRepository
import pl.norririo.treespot.guideRepository.openSampleGuide
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class TreespotQrCallWrapperTest {

    /**
     * Filled in call order by the proxy listener below, so the expected list also checks the order
     * in which the calls were made.
     */
    private val opened = mutableListOf<String>()

    // Records each call as "method argument"
    private val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TreespotQrListener::class.java)) { _, method, args ->
        opened += "${method.name} ${args?.single()}"
    } as TreespotQrListener

    @Test
    fun codesOpenTheirItemsByType() = runBlocking {
        openSampleGuide()
        val wrapper = TreespotQrCallWrapper(SqlGuideTypeRepository(), listener)
        val item = "https://guide.city.example/item"
        // Ids 1, 10, 20 and 30 are a place, a trip, an event and an article of the sample guide.
        // Id 99 matches no item and reaches unknownCode with the id parsed from the link.
        listOf(1, 10, 20, 30, 99).forEach { wrapper.onQrCode("$item/$it") }
        wrapper.onQrCode("https://www.jaworzno.pl")
        assertEquals(
            listOf(
                "openPlaceDetail ItemId(id=1)", "openTripDetail ItemId(id=10)", "openEventDetail ItemId(id=20)",
                "openArticleDetail ItemId(id=30)", "unknownCode Item(url=$item/99, itemId=ItemId(id=99))",
                "openWebsite Www(url=https://www.jaworzno.pl)",
            ),
            opened,
        )
    }
}
