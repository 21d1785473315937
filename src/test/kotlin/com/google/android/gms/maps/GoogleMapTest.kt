package com.google.android.gms.maps

import android.os.Bundle
import android.os.Parcel
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileOverlayOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import pl.norririo.treespot.jaworzno.AppTestRunner

@RunWith(AppTestRunner::class)
class GoogleMapTest {

    private val target = LatLng(50.2048, 19.2769)

    @Test
    fun projectionCentresTheCameraTargetWithEastToTheRightAndNorthUp() {
        val map = GoogleMap().apply { viewWidth = 400; viewHeight = 600 }
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(target).zoom(12f).build()))
        val projection = map.projection

        val centre = projection.toScreenLocation(target)
        assertEquals(200 to 300, centre.x to centre.y)
        val east = projection.toScreenLocation(LatLng(target.latitude, target.longitude + 0.01))
        assertTrue(east.x > 200 && east.y == 300)
        val north = projection.toScreenLocation(LatLng(target.latitude + 0.01, target.longitude))
        assertTrue(north.x == 200 && north.y < 300)

        val back = projection.fromScreenLocation(east)
        assertEquals(target.latitude, back.latitude, 1e-4)
        assertEquals(target.longitude + 0.01, back.longitude, 1e-4)
    }

    @Test
    fun tileOverlayHandsBackTheProvidersTile() {
        val map = GoogleMap()
        val asked = mutableListOf<Triple<Int, Int, Int>>()
        val tile = Tile(256, 256, byteArrayOf(1))
        val overlay = map.addTileOverlay(TileOverlayOptions().tileProvider { x, y, zoom ->
            asked += Triple(x, y, zoom)
            tile
        })!!

        assertSame(tile, overlay.getTile(3, 5, 7))
        assertEquals(listOf(Triple(3, 5, 7)), asked)

        overlay.remove()
        assertTrue(map.tileOverlays.isEmpty())
    }

    @Test
    fun latLngBoundsSurvivesParcelingInABundle() {
        val bounds = LatLngBounds(LatLng(50.0116, 19.8564), LatLng(50.1046, 20.0828))
        val parcel = Parcel.obtain()
        Bundle().apply { putParcelable("offlineMapsBounds", bounds) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        val read = parcel.readBundle(LatLngBounds::class.java.classLoader)!!
        @Suppress("DEPRECATION")
        assertEquals(bounds, read.getParcelable<LatLngBounds>("offlineMapsBounds"))
        parcel.recycle()
    }
}
