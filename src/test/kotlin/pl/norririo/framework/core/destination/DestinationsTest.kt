/*
 * Checks that a destination creator and a navigation destination id, both put in a Bundle, survive
 * an Intent written to and read back from a Parcel. It also checks that an empty Bundle has no
 * destination.
 */
package pl.norririo.framework.core.destination

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class DestinationsTest {

    /**
     * A creator that navigates to destination 1 and then to 2, with the place id in destination
     * 2's bundle. Only placeId is written to the parcel.
     */
    class ToPlace(private val placeId: Int) : DestinationCreator {
        override fun navigate() = listOf(
            TreespotDestination(1, null),
            TreespotDestination(2, Bundle().apply { putInt("place", placeId) })
        )

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(placeId)

        /**
         * The companion is the CREATOR that unparcelling looks up. It rebuilds ToPlace from the
         * single int.
         */
        companion object CREATOR : Parcelable.Creator<ToPlace> {
            override fun createFromParcel(source: Parcel) = ToPlace(source.readInt())
            override fun newArray(size: Int) = arrayOfNulls<ToPlace>(size)
        }
    }

    @Test
    fun creatorTravelsInAnIntent() {
        val sent = Intent().putExtras(Bundle().apply { destinationCreator = ToPlace(7) }.putNavigationDestination(3))
        val parcel = Parcel.obtain()
        // Writing the whole Intent and reading a new one back makes the extras go through real
        // parcelling rather than staying in memory.
        sent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // As the system does for the started activity.
        val received = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(javaClass.classLoader) }

        val destinations = received.extras!!.destinationCreator!!.navigate()
        assertEquals(listOf(1, 2), destinations.map { it.id })
        assertEquals(7, destinations[1].bundle!!.getInt("place"))
        assertEquals(3, received.extras!!.getNavigationDestination())
        assertNull(Bundle().getNavigationDestination())
    }
}
