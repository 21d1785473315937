// Stands in for Tile, TileProvider, TileOverlayOptions and TileOverlay of com.google.android.gms:play-services-maps:
// an overlay hands out its provider's tiles (kept until clearTileCache) while it is on the in-memory GoogleMap.
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

/** A tile image: [data] is encoded (e.g. PNG). */
class Tile(val width: Int, val height: Int, val data: ByteArray?)

fun interface TileProvider {
    fun getTile(x: Int, y: Int, zoom: Int): Tile?
}

class TileOverlayOptions {
    var tileProvider: TileProvider? = null
        private set

    fun tileProvider(tileProvider: TileProvider) = apply { this.tileProvider = tileProvider }
}

class TileOverlay internal constructor(private val map: GoogleMap, private val provider: TileProvider) {
    private val cache = HashMap<Triple<Int, Int, Int>, Tile?>()

    /** The tile at ([x], [y]) of [zoom], asked of the provider once until [clearTileCache]. */
    fun getTile(x: Int, y: Int, zoom: Int): Tile? = synchronized(cache) {
        // A null from the provider is cached too, whereas the real map asks the provider again
        // later after a null.
        cache.getOrPut(Triple(x, y, zoom)) { provider.getTile(x, y, zoom) }
    }

    fun clearTileCache() = synchronized(cache) { cache.clear() }

    fun remove() = map.remove(this)
}
