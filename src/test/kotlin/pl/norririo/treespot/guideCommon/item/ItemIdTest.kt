/*
 * Checks that an ItemId made from another Id's raw value can be put into a Bundle and read back.
 * It also checks that a Bundle without an ItemId gives null.
 */
package pl.norririo.treespot.guideCommon.item

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.framework.core.id.Id
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class ItemIdTest {

    @Test
    fun itemIdTravelsInABundleAsTheNavigationPassesIt() {
        // An anonymous Id with raw value 42 shows that fromId accepts any Id implementation.
        val other = object : Id {
            override val rawValue = 42
        }
        // fromId here turns the raw value 42 into an ItemId equal to ItemId(42), and it survives
        // the Bundle round trip.
        assertEquals(ItemId(42), Bundle().putItemId(ItemId.fromId(other)).getItemId())
        assertNull(Bundle().getItemId())
    }
}
