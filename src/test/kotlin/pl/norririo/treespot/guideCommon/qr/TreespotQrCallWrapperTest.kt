package pl.norririo.treespot.guideCommon.qr

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideRepository.SqlGuideTypeRepository
import pl.norririo.treespot.guideRepository.openSampleGuide
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.treespotCommon.baseItem.Www

@RunWith(AppTestRunner::class)
class TreespotQrCallWrapperTest {

    private val opened = mutableListOf<String>()

    private val listener = object : TreespotQrListener {
        override fun unknownCode(code: TreespotCode) { opened += "unknown ${code.url}" }
        override fun noCameraPermission() { opened += "no camera" }
        override fun openArticleDetail(itemId: ItemId) { opened += "article ${itemId.id}" }
        override fun openTripDetail(itemId: ItemId) { opened += "trip ${itemId.id}" }
        override fun openEventDetail(itemId: ItemId) { opened += "event ${itemId.id}" }
        override fun openPlaceDetail(itemId: ItemId) { opened += "place ${itemId.id}" }
        override fun openWebsite(www: Www) { opened += "www ${www.url}" }
    }

    @Test
    fun codesOpenTheirItemsByType() = runBlocking {
        openSampleGuide()
        val wrapper = TreespotQrCallWrapper(SqlGuideTypeRepository(), listener)
        listOf(1, 10, 20, 30, 99).forEach { wrapper.onQrCode("https://guide.city.example/item/$it") }
        wrapper.onQrCode("https://www.jaworzno.pl")
        assertEquals(
            listOf("place 1", "trip 10", "event 20", "article 30", "unknown https://guide.city.example/item/99", "www https://www.jaworzno.pl"),
            opened,
        )
    }
}
