/*
 * Checks how TreespotCode.from sorts scanned text into item, website or unknown codes, and that a
 * code put into a Bundle comes back equal.
 */
package pl.norririo.treespot.guideCommon.code

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.jaworzno.AppTestRunner
import pl.norririo.treespot.treespotCommon.baseItem.Www

@RunWith(AppTestRunner::class)
class TreespotCodeTest {

    @Test
    fun itemWebsiteAndUnknownCodes() {
        val item = "https://guide.city.example/pl/item/12?utm=qr"
        // The item id 12 is taken from the number after item in the path, despite the query string
        // that follows. The whole text is kept as the code's first value.
        assertEquals(TreespotCode.Item(item, ItemId(12)), TreespotCode.from(item))
        assertEquals(TreespotCode.Website("www.jaworzno.pl", Www("www.jaworzno.pl")), TreespotCode.from("www.jaworzno.pl"))
        // Text that is neither an item link nor a web address is kept whole as Unknown.
        assertEquals(TreespotCode.Unknown("ticket 12"), TreespotCode.from("ticket 12"))
    }

    @Test
    fun pushUrlTravelsInABundle() {
        val code = TreespotCode.from("https://guide.city.example/en/item/7")
        // The Bundle round trip must rebuild the same Item code, id 7 included.
        assertEquals(code, TreespotCode.from(code.toBundle()))
    }
}
